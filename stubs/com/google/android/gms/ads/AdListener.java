// Stand-in for Google Mobile Ads' AdListener (an ad service, not rebuilt): every event is a no-op.
package com.google.android.gms.ads;

public class AdListener
{
	public void onAdClosed()
	{
	}

	public void onAdLeftApplication()
	{
	}

	public void onAdLoaded()
	{
	}

	public void onAdOpened()
	{
	}
}
