package com.bravabex.camera;

import android.content.DialogInterface;

final class OverlayCancelListener implements DialogInterface.OnClickListener {

	OverlayCancelListener(OverlayDialogClickListener owner) {}

	/**
	 * Only closes the dialog. The stopped preview is not restarted here.
	 */
	public final void onClick(DialogInterface dialog, int whichButton) {
		dialog.cancel();
	}

}
