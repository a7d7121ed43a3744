package com.bravabex.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

/**
 * Each job through MainActivity as Robolectric starts it, with ShadowCamera as the back camera.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Before
	public void registerBackCamera()
	{
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, info);
	}

	@Test
	public void launchOpensFirstBackCameraAndPreviews()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Camera camera = activity.controller.camera;
		assertTrue(shadowOf(camera).isPreviewing());
		assertEquals(90, shadowOf(camera).getDisplayOrientation());
		assertTrue(activity.findViewById(R.id.btnPhoto).hasOnClickListeners());
		assertTrue(activity.findViewById(R.id.btnStartStop).hasOnClickListeners());
	}
}
