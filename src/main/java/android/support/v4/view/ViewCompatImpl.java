package android.support.v4.view;

import android.view.View;

/**
 * One implementation per SDK level; ViewCompat picks it once.
 */
interface ViewCompatImpl 
{
	/**
	 * Must set the view's isSaveFromParentEnabled flag to exactly the given value, both true and
	 * false.
	 */
	void setSaveFromParentEnabled(View v, boolean enabled);
}
