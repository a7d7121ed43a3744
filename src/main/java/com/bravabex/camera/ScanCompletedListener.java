/*
 * Media-scanner callback that only logs the scanned path once scanning finishes. The activity
 * argument is not kept.
 */
package com.bravabex.camera;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
	ScanCompletedListener(MainActivity activity) {
		super();
	}

	public final void onScanCompleted(String path, Uri uri) {
        Log.i("TAG", "Finished scanning " + path);
	}

}
