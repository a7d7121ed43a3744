/*
 * Exit-dialog callback that finishes the owning activity when the user confirms leaving.
 */
package com.bravabex.camera;

import lib.exit.dialog.callback.ExitCallback;

final class ExitListener implements ExitCallback {
	private MainActivity activity;

	ExitListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onExit() {
		activity.finish();
	}
}
