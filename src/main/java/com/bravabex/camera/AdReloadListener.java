package com.bravabex.camera;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Loads the next interstitial as soon as one is closed, reusing the shared request.
 */
final class AdReloadListener extends AdListener
{
	private AdManager manager;
	
	AdReloadListener(AdManager manager)
	{
		this.manager = manager;
	}
	
	@Override
	public final void onAdClosed()
	{
		AdRequest newRequest = manager.interstitialRequest;
		manager.interstitial.loadAd(newRequest);
	}
	
	@Override
	public final void onAdLeftApplication()
	{
	}
	
	@Override
	public final void onAdLoaded()
	{
	}
	
	@Override
	public final void onAdOpened()
	{
	}
}
