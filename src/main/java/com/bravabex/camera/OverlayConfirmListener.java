/*
 * Positive-button handler of the overlay dialog. It reads the typed text and builds a bitmap from
 * the frame and background captured when the dialog opened, then passes the result to the
 * activity's share helper.
 */
package com.bravabex.camera;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.EditText;

final class OverlayConfirmListener implements DialogInterface.OnClickListener {
	private OverlayDialogClickListener owner;
	private EditText input;
	private Bitmap original;
	private Bitmap scaled;

	OverlayConfirmListener(OverlayDialogClickListener owner, EditText input,
			Bitmap src, Bitmap dest) {
		this.owner = owner;
		this.input = input;
		original = src;
		scaled = dest;
	}

	/**
	 * Same composition as StampConfirmListener, but the result is only shared through
	 * shareBitmap. Nothing is saved, and freeze or unfreeze is never called.
	 */
	public final void onClick(DialogInterface dialog, int whichButton) {
		String value = input.getText().toString();

		// Outside fullscreen mode, the frame is first merged with the scaled background and the
		// text goes on the merged result. In fullscreen mode, the text goes straight onto the
		// rotated frame.
		if(!owner.activity.fullscreen) {
			Bitmap mutableBitmap = MainActivity.mergeBitmaps(owner.activity, original, scaled);
			mutableBitmap = MainActivity.stampText(owner.activity, mutableBitmap, value);
			MainActivity.shareBitmap(owner.activity, mutableBitmap);
		}
		else
		{ 
			Bitmap mutableBitmap = MainActivity.stampText(owner.activity, original, value);
			MainActivity.shareBitmap(owner.activity, mutableBitmap);
		}
	}
}
