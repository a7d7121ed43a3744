/*
 * Fallback for the oldest SDK levels, where the call has no effect.
 */
package android.support.v4.view;

import android.view.View;

class ViewCompatBase implements ViewCompatImpl 
{
	@Override
	public void setSaveFromParentEnabled(View v, boolean enabled)
	{
	}
}
