/*
 * Same steps as ResumeRunnable: sets the activity active, then asks it to make sure the camera
 * preview is running.
 */
package com.bravabex.camera;

final class ResumeRunnableAlt implements Runnable {
	private MainActivity activity;

	ResumeRunnableAlt(MainActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.active = true;
		activity.ensureCameraPreviewing(activity.active);
	}

}
