/*
 * A surface view that, once its surface exists, registers a PreviewFrameCallback on the camera
 * held by MainActivity's controller. rotateFrame turns the last stored frame into a rotated bitmap
 * stretched to the view's size.
 */
package com.bravabex.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CameraPreviewView extends SurfaceView implements SurfaceHolder.Callback
{
	private android.hardware.Camera camera;
	private SurfaceHolder holder;
	private Context context;
	/**
	 * Package-visible and null until something stores a frame; while it is null, rotateFrame
	 * returns null.
	 */
	Bitmap frame;

	public CameraPreviewView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		this.context = context;

		// Install a SurfaceHolder.Callback so we get notified when the
		// underlying surface is created and destroyed.
		holder = getHolder(); 
		holder.addCallback(this); 
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	@Override
    protected void onDraw(Canvas canvas) 
    {
	}
	
	public final Bitmap rotateFrame(int angle) 
	{
		Bitmap rotated = null; 

		if (frame != null)
		{
			Matrix matrix = new Matrix();
			matrix.postRotate(angle);

			// createBitmap with a rotation matrix enlarges the bounds to fit the turned image. A
			// 640x480 frame rotated by 90 becomes 480x640 before the next line stretches it to the
			// view's width and height, whatever the aspect ratio.
			rotated = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, true);
			rotated = Bitmap.createScaledBitmap(rotated, this.getWidth(), this.getHeight(), true);
		}

		return rotated;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) 
	{
		// Any exception is swallowed, including the cast failure when the context is not a
		// MainActivity. In that case no preview callback is registered.
		try 
		{
		    MainActivity activity = (MainActivity) this.context;
		    
		    if (activity != null)
			{
		    	camera = (activity.controller != null) ? activity.controller.camera : null;

				if (camera != null)
					camera.setPreviewCallback(new PreviewFrameCallback(this));
			}
		} 
		catch (Exception e) 
		{
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) 
	{} 
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) 
	{} 
}
