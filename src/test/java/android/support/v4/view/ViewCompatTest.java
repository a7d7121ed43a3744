/*
 * Checks under Robolectric that ViewCompat.setSaveFromParentEnabled reaches the view's own flag in
 * both directions, on a plain View built from the test application.
 */
package android.support.v4.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewCompatTest
{
	@Test
	public void setSaveFromParentEnabledSetsTheFlagBothWays()
	{
		View view = new View(RuntimeEnvironment.getApplication());
		// A new View starts enabled, so turning the flag off first proves the call has an effect.
		ViewCompat.setSaveFromParentEnabled(view, false);
		assertFalse(view.isSaveFromParentEnabled());
		ViewCompat.setSaveFromParentEnabled(view, true);
		assertTrue(view.isSaveFromParentEnabled());
	}
}
