/*
 * Builds the table that StoreLinks switches on. Slot i gets i+1 when the matching MarketMode
 * constant resolves, and stays 0 when reading it throws NoSuchFieldError, which StoreLinks treats
 * as its default case.
 */
package com.bravabex.camera;

final class StoreTypeMap 
{
	final static int[] indexMap;
    
	static 
	{
	    MarketMode.values();
	    indexMap = new int[3];
	    
	    try 
	    {
	    	final int amazon = MarketMode.AMAZON;
	    	indexMap[0] = 1;
	    } 
	    
	    catch (NoSuchFieldError ignored) 
	    {
	    }
	    
	    try 
	    {
	    	final int google_play = MarketMode.GOOGLE_PLAY;
	    	indexMap[1] = 2;
	    } 
	    catch (NoSuchFieldError ignored) 
	    {
	    }
	    
	    try 
	    {
	    	final int other = MarketMode.OTHER;
	    	indexMap[2] = 3;
	    } 
	    catch (NoSuchFieldError ignored) 
	    {
	    }
	}
}
