/*
 * Handles the rating dialog's never button: it turns the prompt off for good by committing
 * showAppRater as false.
 */
package com.bravabex.camera;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class NeverListener implements DialogInterface.OnClickListener 
{
	private SharedPreferences.Editor editor;
	private Activity activity;
	
	NeverListener(SharedPreferences.Editor editor, Activity activity)
	{
		this.editor = editor;
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		if (editor != null) 
		{
			editor.putBoolean("showAppRater", false);
			editor.commit();
		}
		
		dialog.dismiss();
		// Finishing the activity that showed the dialog completes the held-back back navigation.
		activity.finish();
	}
}
