/*
 * On click, offers an interstitial ad. Then, when a camera is open, it turns the display a quarter
 * turn and saves the new angle into the activity's settings.
 */
package com.bravabex.camera;

import android.view.View;

final class RotateClickListener implements View.OnClickListener {
	private MainActivity activity;

	RotateClickListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(View v) {
		AdManager.getInstance(activity).showInterstitialIfReady();
		if(activity.controller != null && activity.controller.camera != null) {
			CameraController controller = activity.controller;
			if(controller.camera != null) {
				// step the display orientation by 90 degrees, wrapping back to 0 after 270
				controller.orientation += 90;
				// For example, 270 becomes 360 in the step above, which is over 270 and resets to
				// 0, so the cycle is 0, 90, 180, 270.
				if(controller.orientation > 270)
					controller.orientation = 0;
				controller.camera.setDisplayOrientation(controller.orientation);
			}
        	activity.settings.setRotation(activity.controller.orientation);
        	activity.settings.save();
        }
	}

}
