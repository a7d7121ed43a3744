/*
 * Starts loading the next interstitial, using the manager's shared request, as soon as the shown
 * one closes, so one is ready for the next show. The other ad events are ignored.
 */
package com.bravabex.camera;

import com.google.android.gms.ads.AdListener;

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
		manager.interstitial.loadAd(manager.interstitialRequest);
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
