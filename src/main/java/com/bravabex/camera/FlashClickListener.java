/*
 * Click handler that flips the torch through the activity's camera controller. It does nothing
 * while no controller exists.
 */
package com.bravabex.camera;

import android.view.View;

final class FlashClickListener implements View.OnClickListener {
	private MainActivity activity;

	FlashClickListener(MainActivity activity) {
		super();
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		if(activity.controller != null) 
		{
			activity.controller.toggleFlash();
		}
	}

}
