package com.bravabex.camera;

import android.widget.SeekBar;

final class ZoomSeekListener implements SeekBar.OnSeekBarChangeListener {
	private MainActivity activity;

	ZoomSeekListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onStartTrackingTouch(SeekBar seekBar) {}

	public final void onStopTrackingTouch(SeekBar seekBar) {}

	/**
	 * Each change stores progress as the zoom setting and also passes it to setZoomLevel.
	 */
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// This also runs for changes made from code (fromUser false), which are stored and applied
		// like drags.
		Settings.getInstance().setZoom(progress);
		activity.setZoomLevel(progress);
	}
}
