/*
 * On click, offers an interstitial ad and makes sure the picture folder exists. It then asks for
 * the last file name in that folder and opens the picture in an external viewer, using ACTION_VIEW
 * with an image MIME type. The full path is stored in the activity's lastPath. When the name is
 * empty, lastPath becomes empty and a toast reports that there is no picture.
 */
package com.bravabex.camera;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;

final class OpenPictureListener implements View.OnClickListener {
	private MainActivity activity;

	OpenPictureListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(View v) {
		AdManager.getInstance(activity).showInterstitialIfReady();
		MainActivity.ensureDirectory("/MicroscopeFlashLight");
        String path = Environment.getExternalStorageDirectory() + "/MicroscopeFlashLight";
        String name = MainActivity.getLastFileName(activity, path);
        activity.lastPath = name.isEmpty() ? "" : path + "/" + name;
        if (!activity.lastPath.isEmpty()) {
	        Intent i = new Intent();
	        i.setAction(Intent.ACTION_VIEW);
	        i.setDataAndType(Uri.fromFile(new File(activity.lastPath)),
	                	"image/*");
	        activity.startActivity(i);
        } else {
        	Toast.makeText(activity, "No Picture!", Toast.LENGTH_LONG).show();
        }
	}

}
