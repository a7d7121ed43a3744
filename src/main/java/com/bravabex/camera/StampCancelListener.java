/*
 * Negative-button handler of the stamp dialog. It holds the dialog's owner listener only to reach
 * the activity through it.
 */
package com.bravabex.camera;

import android.content.DialogInterface;

final class StampCancelListener implements DialogInterface.OnClickListener {
	private StampDialogClickListener owner;

	StampCancelListener(StampDialogClickListener owner) {
		this.owner = owner;
	}

	/**
	 * Calls unfreeze and closes the dialog without saving.
	 */
	public final void onClick(DialogInterface dialog, int whichButton) {
		owner.activity.unfreeze();
		dialog.cancel();
	}

}
