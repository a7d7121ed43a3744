/*
 * Turns a store type into that store's app-link prefix or web address, with StoreTypeMap choosing
 * the case.
 */
package com.bravabex.camera;

public final class StoreLinks 
{	
	public static final int storeType = MarketMode.GOOGLE_PLAY;
	
	public final static String getMarketPrefix(int storeType)
	{
		// storeType - 1 indexes a 3-entry table, so only 1 to 3 are valid. A slot left at 0 falls
		// through to the default.
		String lsResult = "";
		
		// store types are mapped to 1 (Amazon), 2 (Google Play), 3 (other)
		switch (StoreTypeMap.indexMap[storeType - 1])
		{
			case 1:
			{
				lsResult = "amzn://apps/android?p=";
				break;
			}
			
			case 2:
			{
				lsResult = "market://details?id=";
				break;	
			}
			
			case 3:
			{
				lsResult = "";
				break;	
			}
			
		default:
			lsResult = "market://details?id=";
			break;
		}
		
		return lsResult;
	}
	
	public final static String getMarketWebUrl(int storeType)
	{
		// Follows the same index rule and defaults as getMarketPrefix.
		String lsResult = "";
		
		switch (StoreTypeMap.indexMap[storeType - 1])
		{
			case 1:
			{
				lsResult = "http://www.amazon.com/gp/mas/dl/android?p=";
				break;
			}
			
			case 2:
			{
				lsResult = "http://play.google.com/store/apps/details?id=";
				break;	
			}
			
			case 3:
			{
				// Unlike the other cases, this is a full page address, not a prefix for an id.
				lsResult = "http://apps.opera.com/it_it/eco_flash_led_flashlight.html";
				
				break;	
			}
			
		default:
			lsResult = "http://play.google.com/store/apps/details?id=";
			break;
		}
		
		return lsResult;
	}
}
