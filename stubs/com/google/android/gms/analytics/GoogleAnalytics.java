// Stand-in for Google Analytics (a tracking service, not rebuilt): hands out trackers that send
// nothing, and ignores activity reports.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public final class GoogleAnalytics
{
	private static GoogleAnalytics instance;

	public static synchronized GoogleAnalytics getInstance(Context context)
	{
		if (instance == null)
			instance = new GoogleAnalytics();

		return instance;
	}

	public Tracker newTracker(int configResId)
	{
		return new Tracker();
	}

	public Tracker newTracker(String trackingId)
	{
		return new Tracker();
	}

	public void reportActivityStart(Activity activity)
	{
	}

	public void reportActivityStop(Activity activity)
	{
	}
}
