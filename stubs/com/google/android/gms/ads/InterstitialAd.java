// Stand-in for Google Mobile Ads' InterstitialAd (an ad service, not rebuilt): no ad is fetched or
// drawn; it only keeps whether an ad is loaded and tells its listener what happens to it.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd
{
	private AdListener listener = new AdListener();
	private boolean loaded;

	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	public void loadAd(AdRequest request)
	{
		loaded = true;
		listener.onAdLoaded();
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	/**
	 * Uses the loaded ad up: the listener hears it open, then close.
	 */
	public void show()
	{
		if (loaded)
		{
			loaded = false;
			listener.onAdOpened();
			// Closes at once; real ads await the user.
			listener.onAdClosed();
		}
	}
}
