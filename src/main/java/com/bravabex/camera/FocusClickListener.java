package com.bravabex.camera;

import android.hardware.Camera;
import android.view.View;

/**
 * Autofocus is asked for only when the camera is open and settings say the preview is not frozen.
 */
final class FocusClickListener implements View.OnClickListener 
{
	private MainActivity activity = null;
	
	FocusClickListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view)
	{
		// Settings stays null until onResume has loaded it, so clicks before then do nothing.
		if (this.activity.controller != null && this.activity.settings != null && this.activity.settings.isFrozen() == false)
		{
			Camera loCamera = this.activity.controller.camera;
			
			if (loCamera != null)
			{
				loCamera.autoFocus(this.activity);
			}
		}
	}
}
