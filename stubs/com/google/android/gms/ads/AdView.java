// Stand-in for Google Mobile Ads' AdView (an ad service, not rebuilt): a banner view that shows a
// plain grey placeholder once an ad is loaded; no ad is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View
{
	public AdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void loadAd(AdRequest request)
	{
		setBackgroundColor(Color.DKGRAY);
	}

	public void pause()
	{
	}

	public void resume()
	{
	}

	public void destroy()
	{
	}
}
