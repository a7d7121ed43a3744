/*
 * From Honeycomb on, this forwards to the platform View method through ViewCompatHoneycomb.
 */
package android.support.v4.view;

import android.view.View;

class ViewCompatApi11 extends ViewCompatApi9 
{
	@Override
	public final void setSaveFromParentEnabled(View view, boolean enabled) 
	{
		ViewCompatHoneycomb.setSaveFromParentEnabled(view, enabled);
	}
}
