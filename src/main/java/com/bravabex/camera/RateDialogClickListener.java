/*
 * Dialog button handler for a rating prompt. It stores showAppRater as false, tries to open the
 * app's store page, then dismisses the dialog and finishes the activity. The link comes from
 * StoreLinks for the current storeType. If the market prefix is not empty, the link is that prefix
 * plus the package name. Otherwise the web URL is used.
 */
package com.bravabex.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

final class RateDialogClickListener implements android.content.DialogInterface.OnClickListener {
	private SharedPreferences.Editor editor;
	private Activity activity;
	
	RateDialogClickListener(SharedPreferences.Editor editor, Activity activity) {
		this.editor = editor;
		this.activity = activity;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		if(editor != null) {
			editor.putBoolean("showAppRater", false);
			editor.commit();
		}
		try {
			// For MarketMode.WEB the web URL is used alone. For other modes the package name is
			// appended to it.
			if(!TextUtils.isEmpty(StoreLinks.getMarketPrefix(StoreLinks.storeType)))
				activity.startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse(StoreLinks.getMarketPrefix(StoreLinks.storeType) + activity.getPackageName())));
			else if(!TextUtils.isEmpty(StoreLinks.getMarketWebUrl(StoreLinks.storeType)))
				activity.startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse(StoreLinks.getMarketWebUrl(StoreLinks.storeType) +
										(StoreLinks.storeType == MarketMode.WEB ? "" : activity.getPackageName()))));
		} catch (ActivityNotFoundException anfe) {
			Log.w("showRateDialog", "Android Market is not installed");
			// If no activity handles the market link, it falls back to the web URL. When nothing
			// handles that either, the link is dropped.
			try {
				if(!TextUtils.isEmpty(StoreLinks.getMarketWebUrl(StoreLinks.storeType)))
					activity.startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse(StoreLinks.getMarketWebUrl(StoreLinks.storeType) + 
											(StoreLinks.storeType == MarketMode.WEB ? "" : activity.getPackageName()))));
			} catch (ActivityNotFoundException e) {
			}
		}
		// Runs whether or not a store page opened, so the activity always closes after this
		// button.
		dialog.dismiss();
		activity.finish();
	}
}
