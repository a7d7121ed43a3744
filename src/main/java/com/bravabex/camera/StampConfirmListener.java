package com.bravabex.camera;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.EditText;

import java.io.IOException;

final class StampConfirmListener implements DialogInterface.OnClickListener {
	private StampDialogClickListener owner;
	private EditText input;
	private Bitmap original;
	private Bitmap scaled;

	StampConfirmListener(StampDialogClickListener owner, EditText input,
			Bitmap src, Bitmap dest) {
		this.owner = owner;
		this.input = input;
		original = src;
		scaled = dest;
	}

	public final void onClick(DialogInterface dialog, int whichButton) {
		// unfreeze runs even when saveBitmap throws.
		owner.activity.freeze();
		String value = input.getText().toString();

		// Outside fullscreen mode the frame is combined with the scaled background before the text
		// is added. In fullscreen mode the text goes on the raw frame.
		if(!owner.activity.fullscreen) {
			Bitmap mutableBitmap = MainActivity.mergeBitmaps(owner.activity, original, scaled);
			mutableBitmap = MainActivity.stampText(owner.activity, mutableBitmap, value);
			try {
				MainActivity.saveBitmap(owner.activity, mutableBitmap);
			} catch (IOException e) {
				e.printStackTrace();
			}
			owner.activity.unfreeze();
		}
		else
		{ 
			Bitmap mutableBitmap = MainActivity.stampText(owner.activity, original, value);
			try {
				MainActivity.saveBitmap(owner.activity, mutableBitmap);
			} catch (IOException e) {
				e.printStackTrace();
			}
			owner.activity.unfreeze();
		}
	}
}
