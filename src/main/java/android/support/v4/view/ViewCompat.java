/*
 * Chooses one version-specific implementation when the class is first loaded and forwards
 * setSaveFromParentEnabled to it. The SDK checks run newest first, so each device gets the first
 * branch whose level it meets; a KitKat device, for example, gets ViewCompatApi19. Below Eclair
 * MR1 the call goes to ViewCompatBase, which does nothing.
 */
package android.support.v4.view;

import android.os.Build;
import android.view.View;

public final class ViewCompat 
{	
	/**
	 * Set exactly once by the static block below, and non-null after it because every branch
	 * assigns it.
	 */
	private static ViewCompatImpl impl;
	
	static 
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 
		{
			impl = new ViewCompatApi21();
	    } 
	    else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) 
	    {
	    	impl = new ViewCompatApi19();
		} 
	    else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) 
		{
			impl = new ViewCompatApi17();
		}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) 
		{
			impl = new ViewCompatApi16();
		} 
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) 
		{
			impl = new ViewCompatApi14();
		} 
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
		{
			impl = new ViewCompatApi11();
		}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) 
		{
			impl = new ViewCompatApi9();
		} 
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) 
		{
			impl = new ViewCompatApi7();
		} 
		else 
		{
			impl = new ViewCompatBase();
		}
	}
		
	public static void setSaveFromParentEnabled(View v, boolean enabled) 
	{
		impl.setSaveFromParentEnabled(v, enabled);
	}
}
