/*
 * Keeps one process-wide holder for an interstitial and a banner ad. Each getInstance call stores
 * the context it is given, and loadBanner later casts that context to MainActivity. MainActivity
 * calls resume, loadInterstitial(true) and loadBanner in onResume, and calls pause or destroy when
 * it goes away. While paused, showInterstitialIfReady shows nothing, and it never shows ads closer
 * together than 10 seconds.
 */
package com.bravabex.camera;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Date;

public class AdManager 
{
	private static Context appContext;
	private static AdManager instance;
	
	private AdView adView;
	
	private boolean paused = false;
	private boolean reloadAllowed = true;
	private boolean reloadPending = false;
	private boolean showRequested = false;
	private long lastShownMillis = 0;
	
	AdRequest interstitialRequest;
	
	private AdRequest bannerRequest;
	
	/**
	 * This initializer runs inside the private constructor, after getInstance has stored
	 * appContext. The interstitial is therefore bound to the context passed on the first call.
	 */
	InterstitialAd interstitial = new InterstitialAd(appContext);
	
	
	public static AdManager getInstance(Context context)
	{
		appContext = context;
		
		if(instance == null)
			instance = new AdManager();
		
		return instance;
	}
	
	private AdManager()
	{
		// Configure the interstitial.
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		
		// Create and set listener
		interstitial.setAdListener(new AdReloadListener(this));
		
		// Create ad request.
		interstitialRequest = new AdRequest.Builder().build();
		bannerRequest = new AdRequest.Builder().build();
	}
	
	public final void loadBanner()
	{
		// Needs appContext to be a MainActivity whose inflated layout contains R.id.adView;
		// otherwise the cast or the loadAd call throws.
		this.adView = (AdView) ((MainActivity) appContext).findViewById(R.id.adView);
		// Load a banner ad.
		this.adView.loadAd(bannerRequest);
	}

	public final void loadInterstitial(boolean delayedShow)
	{
		showRequested = delayedShow;
		
		if(showRequested == true)
		{
			interstitial.loadAd(interstitialRequest);
		}
	}
	
	public final void pause()
	{
		paused = true;
		
		// Reloads are blocked only if the pause comes while a reload started by
		// showInterstitialIfReady is still pending. resume clears that pending mark.
		if(reloadPending)
			reloadAllowed = false;
		
		else
			reloadAllowed = true;
		
		if(this.adView != null)
			this.adView.pause();
	}
	
	public final void destroy()
	{
		paused = true;
		
		if(reloadPending)
			reloadAllowed = false;
		else
			reloadAllowed = true;
		
		if(this.adView != null)
			this.adView.destroy();
	}
	
	public final void resume()
	{
		paused = false;
		reloadPending = false;
		
		if(this.adView != null)
			this.adView.resume();
	}
	
	public final void showInterstitialIfReady()
	{
		if(showRequested == false)
		{
			// With no show requested, this path only starts a load when one is allowed and marks
			// it pending; it never shows an ad.
			if(reloadAllowed)
			{
				reloadPending = true;
				interstitial.loadAd(interstitialRequest);
			}
			
			return;
		}
		
		if (interstitial.isLoaded() && (paused == false))
		{
			Date date = new Date();
			
			// Example: if the last show was at 5000 ms and now is 14000 ms, the 9000 ms gap is not
			// over 10000, so the ad is skipped.
			if((date.getTime() - lastShownMillis) > 10000)
			{
				interstitial.show();
				lastShownMillis = date.getTime();
			}
		}
	}

}
