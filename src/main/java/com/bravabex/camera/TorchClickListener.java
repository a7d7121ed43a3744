package com.bravabex.camera;

import android.view.View;

final class TorchClickListener implements View.OnClickListener{
	private MainActivity activity;

	TorchClickListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(View v) {
		// Flips the shared enabled flag even without a camera. It is applied only while a camera
		// is open.
		Settings.getInstance().setEnabled(!Settings.getInstance().isEnabled());

        if(activity.controller != null && activity.controller.camera != null) {
        	activity.setLightEnabled(Settings.getInstance().isEnabled());
        }
	}
}
