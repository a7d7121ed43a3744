/*
 * Opens a text-entry dialog for sharing a captioned snapshot. Before the dialog shows, preview is
 * stopped and the torch is turned off. The rotated current frame and a background image scaled to
 * the preview's size are captured once and passed to the confirm listener. The cancel listener
 * gets this object so it can reach the activity.
 */
package com.bravabex.camera;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

final class OverlayDialogClickListener implements View.OnClickListener {
	final MainActivity activity;

	OverlayDialogClickListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (activity.controller != null) {

			activity.controller.stopPreview();
			activity.controller.setFlashOn(false);
			if (activity.preview != null) {
				// The frame is rotated by the controller's current display orientation so it
				// matches what the user sees.
				Bitmap src = activity.preview.rotateFrame(activity.controller.orientation);
				Bitmap dest = BitmapFactory.decodeResource(activity.getResources(),
						R.drawable.back);
				dest = Bitmap.createScaledBitmap(dest,
						activity.preview.getWidth(), activity.preview.getHeight(), true);

				AlertDialog.Builder alert = new AlertDialog.Builder(activity);

				alert.setTitle("Title");

				// Set an EditText view to get user input
				final EditText input = new EditText(activity);
				input.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_NORMAL);
				alert.setView(input);

				alert.setPositiveButton("OK",
						new OverlayConfirmListener(this, input, src, dest));

				alert.setNegativeButton("Cancel",
						new OverlayCancelListener(this));
				alert.show();
			}
		}
	}
}
