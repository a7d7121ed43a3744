/*
 * Handles the rating dialog's later button. It keeps the prompt enabled but resets the launch
 * count to 0 and restarts the first-launch time, so counting starts over.
 */
package com.bravabex.camera;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class LaterListener implements DialogInterface.OnClickListener 
{
	private SharedPreferences.Editor editor;
	private Activity activity;
	
	LaterListener(SharedPreferences.Editor editor, Activity activity)
	{
		this.editor = editor;
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		if (editor != null) 
		{
			editor.putBoolean("showAppRater", true);
			editor.putLong("launchCount", 0);
			editor.putLong("firstLaunchMillis", System.currentTimeMillis());
			editor.commit();
		}
		
		dialog.dismiss();
		// Finishing the activity that showed the dialog completes the back navigation that
		// onBackPressed held back.
		activity.finish();
	}
}
