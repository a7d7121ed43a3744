package com.bravabex.camera;

import android.view.View;

final class ModeToggleListener implements View.OnClickListener {
	private MainActivity activity;

	ModeToggleListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Each tap flips recording. The background image goes empty in recording mode and shows "back"
	 * otherwise.
	 */
	public final void onClick(View v) {
		activity.recording = !activity.recording;
        if(activity.recording)
        {
        	activity.preview.setBackgroundResource(R.drawable.empty);
        } 
        else 
        {
        	activity.preview.setBackgroundResource(R.drawable.back);
        }
	}

}
