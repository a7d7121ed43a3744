/*
 * Owns one android.hardware.Camera: it opens the first back-facing camera on construction, tracks
 * whether preview is running and whether the torch is wanted, and sets the torch through camera
 * parameters. startPreview applies the stored torch flag again after starting, so the flag carries
 * over when preview restarts. After release, released stays true, so ensurePreview and toggleFlash
 * do nothing. camera is set to null, so the methods that check for null do nothing either.
 */
package com.bravabex.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;

public final class CameraController {
	Camera camera;
	private boolean previewing;
	private boolean flashOn;
	private static int cameraId = 1;
	/**
	 * Degrees passed to setDisplayOrientation. RotateClickListener steps it through 0, 90, 180 and
	 * 270, and PictureSaveCallback maps it to an EXIF tag.
	 */
	int orientation = 90;
	boolean released = false;
	
	public CameraController(Context context) {
		camera = null;
        flashOn = false;
        previewing = false;
        
		openCamera();
	}

	private void setTorchOn()
	{
		if(camera != null)
		{
			Camera.Parameters parameters = camera.getParameters();
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			camera.setParameters(parameters);
		}
	}

	private void setTorchOff()
	{
		if(camera != null)
		{
			Camera.Parameters parameters = camera.getParameters();
			parameters.setFlashMode( Camera.Parameters.FLASH_MODE_OFF);
			camera.setParameters(parameters);
		}
	}

	/**
	 * Opens a camera only when none is held: the first back-facing one. Any failure leaves camera
	 * null.
	 */
	public final void openCamera()
	{
		// create in new camera object
		try {
			// This guard stops a second call from opening another camera while one is already
			// held.
			if(camera == null) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
			        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			            Camera.getCameraInfo(i, cameraInfo);
			            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
			                camera = Camera.open(i);
			                // Applies the stored orientation, so a camera opened again keeps the
			                // last rotation.
			                camera.setDisplayOrientation(orientation);
			                break;
			            }
			        }
			    }
			}
		} catch(Exception e) {
		}
	}

	public final void setFlashOn(boolean isOn)
	{
		flashOn = isOn;
		if(flashOn)
			setTorchOn();
		else
			setTorchOff();
	}
	
    public final void ensurePreview()
    {
    	if(!released) {
    		startPreview();
    	}
    }
    
    public final void release()
    {
    	released = true;
    	if(flashOn)
    		ensurePreview();
    	if(camera != null) {
    		if(previewing)
    			stopPreview();
    		camera.release();
    	}
    	camera = null;
    }
	
    public final void startPreview()
	{
		if(camera != null)
			{
			camera.startPreview();
			this.previewing = true;
			// Sets the torch mode again right after preview starts, using the stored flag.
			setFlashOn(flashOn);
			}
	}
	
	public final void stopPreview()
	{
		if(camera != null)
			{
				camera.stopPreview();
                this.previewing = false;
			}
	}
	
	public final void toggleFlash() {
        if(!released){
        	flashOn = !flashOn;

            if(flashOn)
            {
                setTorchOn();
            }
            else
            {
                setTorchOff();
            }
        }
	}

}
