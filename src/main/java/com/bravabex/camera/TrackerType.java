/*
 * Keys for MainActivity's tracker cache; only APP_TRACKER gets its own configuration.
 */
package com.bravabex.camera;

public enum TrackerType 
{
	APP_TRACKER, 
	GLOBAL_TRACKER, 
	ECOMMERCE_TRACKER
}
