package com.bravabex.camera;

import android.view.View;

/**
 * The flag lives in the Settings singleton, not in this listener. Two clicks restore the starting
 * state.
 */
final class FreezeClickListener implements View.OnClickListener{
	private MainActivity activity;

	FreezeClickListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(View v) {
		// Flips the shared frozen flag even without a camera. It is applied only while a camera
		// is open.
		Settings.getInstance().setFrozen(!Settings.getInstance().isFrozen());

        if(activity.controller != null && activity.controller.camera != null) {
        	activity.setFrozen(Settings.getInstance().isFrozen());
        }
	}
}
