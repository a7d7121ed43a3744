package com.bravabex.camera;

import android.hardware.Camera;
import android.view.View;

final class AutoFocusClickListener implements View.OnClickListener {
	private MainActivity activity;

	AutoFocusClickListener(MainActivity activity) {
		super();
		this.activity = activity;
	}
	
	/**
	 * Autofocus runs only when settings is present and not frozen. The activity receives the
	 * callback.
	 */
	public final void onClick(View v) {
		if(activity.controller != null && activity.settings != null && !activity.settings.isFrozen()) 
		{
			Camera camera = activity.controller.camera;
			if(camera != null) {
				camera.autoFocus(activity);
			}
		}

	}
}
