/*
 * Calls View.setSaveFromParentEnabled, which exists from API 11, so callers must check the SDK
 * level first.
 */
package android.support.v4.view;

import android.view.View;

final class ViewCompatHoneycomb 
{
	public static void setSaveFromParentEnabled(View v, boolean enabled)
	{
		v.setSaveFromParentEnabled(enabled);
	}
}
