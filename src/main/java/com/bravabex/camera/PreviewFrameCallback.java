package com.bravabex.camera;

import android.graphics.Bitmap;
import android.hardware.Camera;

/**
 * Turns each NV21 preview frame into a Bitmap and keeps it in the view's frame.
 */
final class PreviewFrameCallback implements Camera.PreviewCallback {
	private CameraPreviewView view;

	PreviewFrameCallback(CameraPreviewView view) {
		this.view = view;
	}

	public final void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		int width = size.width;
		int height = size.height;
		int[] pixels = new int[width * height];

		// NV21: a full-size Y plane, then V and U interleaved for each 2x2 block.
		for (int row = 0; row < height; row++) {
			// Rows 2k and 2k+1 share one chroma row, which starts after the width*height Y bytes.
			int uv = width * height + (row >> 1) * width;
			for (int col = 0; col < width; col++) {
				int y = Math.max((data[row * width + col] & 0xff) - 16, 0);
				int v = (data[uv + (col & ~1)] & 0xff) - 128;
				int u = (data[uv + (col & ~1) + 1] & 0xff) - 128;
				// Fixed point scaled by 1024. For example, Y 81, V 240 and U 90 give R 254, G 0
				// and B 0.
				int r = clamp((1192 * y + 1634 * v) >> 10);
				int g = clamp((1192 * y - 833 * v - 400 * u) >> 10);
				int b = clamp((1192 * y + 2066 * u) >> 10);
				pixels[row * width + col] = 0xff000000 | (r << 16) | (g << 8) | b;
			}
		}
		view.frame = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}

	private static int clamp(int value) {
		return Math.min(Math.max(value, 0), 255);
	}
}
