/*
 * Camera picture callback that stores a captured shot on external storage and records it on the
 * activity: savedFile gets the new file and lastPath gets the folder. Any exception while writing
 * or scanning is printed and swallowed.
 */
package com.bravabex.camera;

import android.hardware.Camera;
import android.media.ExifInterface;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class PictureSaveCallback implements Camera.PictureCallback {
	private MainActivity activity;

	PictureSaveCallback(MainActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Writes the JPEG to the picture folder, named by current milliseconds, tags its orientation,
	 * then scans it. unfreeze runs even when saving fails.
	 */
	public final void onPictureTaken(byte[] data, Camera camera) {
		try {
			MainActivity.ensureDirectory("/MicroscopeFlashLight");
			String name = String.format("%d.jpg", System.currentTimeMillis());
			activity.savedFile = new File(Environment.getExternalStorageDirectory() + "/MicroscopeFlashLight/", name);
			String filePath = Environment.getExternalStorageDirectory() + "/MicroscopeFlashLight/" + name;
			FileOutputStream out = new FileOutputStream(filePath);
			// lastPath is set to the folder, not the file, and it is set before the bytes are
			// written.
			activity.lastPath = (Environment.getExternalStorageDirectory() + "/MicroscopeFlashLight");
			try {
				out.write(data);
			} finally {
				out.close();
			}
			try {
				ExifInterface exif = new ExifInterface(activity.savedFile.getAbsolutePath());

                int exifOrientation;
                // Maps display orientation to an EXIF tag. For example, orientation 90 gives
                // ORIENTATION_ROTATE_270 and 180 gives ORIENTATION_NORMAL. Any value other than
                // the four right angles gives ORIENTATION_UNDEFINED.
                switch (activity.controller.orientation) {
                    case 0: exifOrientation = ExifInterface.ORIENTATION_ROTATE_180; break;
                    case 90: exifOrientation = ExifInterface.ORIENTATION_ROTATE_270; break;
                    case 180: exifOrientation = ExifInterface.ORIENTATION_NORMAL; break;
                    case 270: exifOrientation = ExifInterface.ORIENTATION_ROTATE_90; break;
                    default: exifOrientation = ExifInterface.ORIENTATION_UNDEFINED; break;
                }

                exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(exifOrientation));
                exif.saveAttributes();

                // The success toast shows only when the EXIF step finishes. An IOException there
                // skips the toast without any message, but the scan below still runs.
                Toast.makeText(activity, "Image saved!", Toast.LENGTH_LONG).show();
			} catch (IOException e) {
			}

			activity.scanFile(activity.savedFile.getAbsolutePath());
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.unfreeze();
	}

}
