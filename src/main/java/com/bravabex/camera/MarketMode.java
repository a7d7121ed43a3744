package com.bravabex.camera;

/**
 * The 1-based store types that StoreLinks maps: 1 Amazon, 2 Google Play, 3 other.
 */
public final class MarketMode 
{
	public static final int AMAZON = 1;
	public static final int GOOGLE_PLAY = 2;
	public static final int OTHER = 3;
	/**
	 * The store whose web URL is a full page address, used without the package name.
	 */
	public static final int WEB = OTHER;
	
	/**
	 * Lists the three stores in type order. WEB is not a fourth entry because it equals OTHER.
	 */
	public static int[] values()
	{
		return new int[] { AMAZON, GOOGLE_PLAY, OTHER };
	}
}
