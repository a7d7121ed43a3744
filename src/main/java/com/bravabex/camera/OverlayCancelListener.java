package com.bravabex.camera;

import android.content.DialogInterface;

final class OverlayCancelListener implements DialogInterface.OnClickListener {

	private OverlayDialogClickListener owner;

	OverlayCancelListener(OverlayDialogClickListener owner) {
		this.owner = owner;
	}

	/**
	 * Calls unfreeze, so the stopped preview starts again, and closes the dialog.
	 */
	public final void onClick(DialogInterface dialog, int whichButton) {
		owner.activity.unfreeze();
		dialog.cancel();
	}

}
