/*
 * Keeps one process-wide set of camera options. Rotation, margin and exposure persist in the
 * settings.dat preferences, while frozen and zoom live only in memory. setContext must be called
 * before save or load, because both open preferences through that context. MainActivity sets the
 * context, loads, and then applies zoom and the frozen flag from here.
 */
package com.bravabex.camera;

import android.content.Context;
import android.content.SharedPreferences;

public final class Settings 
{
	private Context context;
	private static Settings instance;
	private int rotation;
	private boolean frozen;
	private int margin;
	private int exposure;
	private int zoom;

	/**
	 * Starts unfrozen, and the numeric options start at 0.
	 */
	private Settings() 
	{
		this.frozen = false;
	}

	public final static Settings getInstance() 
	{
		if (Settings.instance == null) 
		{
			Settings.instance = new Settings();
		}
		
		return Settings.instance;
	}

	public final void setRotation(final int rotation) 
	{
		this.rotation = rotation;
	}

	public final void setContext(final Context context) 
	{
		this.context = context;
	}

	public final boolean isFrozen() 
	{
		return this.frozen;
	}

	public final void setFrozen(final boolean frozen) 
	{
		this.frozen = frozen;
	}

	/**
	 * Zoom and the frozen flag are not stored, so they reset on a new process.
	 */
	public final void save() 
	{	
		final SharedPreferences.Editor edit = this.context.getSharedPreferences("settings.dat", Context.MODE_PRIVATE).edit();
		edit.putInt("margin", this.margin);
		edit.putInt("rotate", this.rotation);
		edit.putInt("exposure", this.exposure);
		edit.putString("first", "ok");
		edit.commit();
	}

	public final void setZoom(final int zoom) 
	{
		this.zoom = zoom;
	}

	public final void load() 
	{
		final SharedPreferences sharedPreferences = this.context.getSharedPreferences("settings.dat", Context.MODE_PRIVATE);
		// Each current in-memory value serves as the default, so a key that was never saved leaves
		// its field as it was.
		this.margin = sharedPreferences.getInt("margin", this.margin);
		this.rotation = sharedPreferences.getInt("rotate", this.rotation);
		this.exposure = sharedPreferences.getInt("exposure", this.exposure);
	}

	public final int getZoom() 
	{
		return this.zoom;
	}
}
