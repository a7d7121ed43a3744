package com.bravabex.camera;

import android.view.View;

final class ModeToggleListener implements View.OnClickListener {
	private MainActivity activity;

	ModeToggleListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Each tap flips fullscreen. The background image goes empty in fullscreen mode and shows "back"
	 * otherwise.
	 */
	public final void onClick(View v) {
		activity.fullscreen = !activity.fullscreen;
        if(activity.fullscreen)
        {
        	activity.preview.setBackgroundResource(R.drawable.empty);
        } 
        else 
        {
        	activity.preview.setBackgroundResource(R.drawable.back);
        }
	}

}
