package android.support.v4.view;

import android.os.Build;
import android.view.View;

/**
 * Picks one implementation per process from the running SDK level, checked from newest down, so a
 * device gets the first branch whose threshold it meets.
 */
public final class ViewCompat 
{	
	private static ViewCompatImpl impl;
	
	static 
	{
		// Order matters: a lower check placed first would shadow every higher level.
		if (Build.VERSION.SDK_INT >= 21) 
		{
			impl = new ViewCompatApi21();
	    } 
	    else if (Build.VERSION.SDK_INT >= 19) 
	    {
	    	impl = new ViewCompatApi19();
		} 
	    else if (Build.VERSION.SDK_INT >= 17) 
		{
			impl = new ViewCompatApi17();
		}
		else if (Build.VERSION.SDK_INT >= 16) 
		{
			impl = new ViewCompatApi16();
		} 
		else if (Build.VERSION.SDK_INT >= 14) 
		{
			impl = new ViewCompatApi14();
		} 
		else if (Build.VERSION.SDK_INT >= 11) 
		{
			impl = new ViewCompatApi11();
		}
		else if (Build.VERSION.SDK_INT >= 9) 
		{
			impl = new ViewCompatApi9();
		} 
		else if (Build.VERSION.SDK_INT >= 7) 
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
