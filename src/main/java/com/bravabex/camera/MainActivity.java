/*
 * Runs the single camera screen. onCreate builds the views, gives each button its own listener,
 * creates a CameraController and posts a delayed resume task. onResume reopens the camera,
 * attaches it to the surface and reapplies zoom and the frozen state from Settings, while onPause
 * and onDestroy release it. Static helpers take the activity as an argument to stamp, merge, save
 * and share bitmaps, and saved images go to the MicroscopeFlashLight folder on external storage.
 * Back presses also drive a rate-the-app prompt, counted in the app_rater preferences.
 */
package com.bravabex.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class MainActivity extends Activity implements Camera.AutoFocusCallback, SurfaceHolder.Callback 
{	
	/**
	 * Found in onCreate; its holder reports to both this activity and the view's own surface
	 * callbacks.
	 */
	CameraPreviewView preview;	
	private SurfaceHolder surfaceHolder;
	
	private ImageView rotationButton;
	private ImageView photoButton;
	private ImageView shareButton;
	private ImageView lightButton;
	private ImageView previewButton;
	private ImageView focusButton;
	private ImageView fullscreenButton;
	private RelativeLayout mainLayout;
	private FrameLayout frameLayout;
	private SeekBar zoomBar;
	/**
	 * Display width in pixels, read in onCreate; scale uses it, so scaling before onCreate yields
	 * 0.
	 */
	private int screenWidth;
	
	private CheckBox startStopBox;
		
	/**
	 * Points to the last file written by saveBitmap; scanFile is given its path.
	 */
	File savedFile;
	boolean fullscreen;
	
	/**
	 * Created once in onCreate and never set to null in this class. onPause, onDestroy and
	 * onResume rely on that when they call it without a check.
	 */
	CameraController controller;
	/**
	 * Stays null until onResume attaches the camera to a surface holder.
	 */
	Settings settings;
	
	/**
	 * Holds one Tracker per TrackerType, filled lazily by getTracker.
	 */
	private HashMap<TrackerType, Tracker> trackers = new HashMap<TrackerType, Tracker>(); 
	private int frameCount = 3;
	
	boolean active = true;
	
	String lastPath = "";
	
	/**
	 * Maps a length laid out for an 800-pixel-wide screen onto this screen. With screenWidth 1080,
	 * scale(50) gives 1080*50/800 = 67.5.
	 */
	private float scale(float value)
	{
		return this.screenWidth * value / 800;
	}
	
	/**
	 * Draws top over base on a new bitmap with base's size and config, both anchored at the
	 * top-left corner; any part of top beyond base is cut off.
	 */
	static Bitmap mergeBitmaps(MainActivity activity, Bitmap base, Bitmap top)
	{
		Bitmap merged = Bitmap.createBitmap(base.getWidth(), base.getHeight(), base.getConfig());
		Canvas canvas = new Canvas(merged);
		canvas.drawBitmap(base, new Matrix(), null);
		canvas.drawBitmap(top, new Matrix(), null);
		return merged;
	}
	
	static Bitmap stampText(MainActivity activity, Bitmap source, String text)
	{
		// Draws onto a copy of the same size and config, so source itself is left unchanged.
		Bitmap stamped = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
		Canvas canvas = new Canvas(stamped);
		canvas.drawBitmap(source, new Matrix(), null);
		
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.LEFT);
		// Text size, left offset and baselines all go through scale. On an 800-pixel-wide screen
		// the date line sits at y 50 and the text at y 100, both 10 pixels from the left; the font
		// asset is loaded on every call.
		paint.setTextSize(activity.scale(50.0f));
		paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/font1.ttf"));
		
		// current date on the first line, the given text below it
		canvas.drawText(new SimpleDateFormat("EEE, d MMM yyyy HH:mm").format(Calendar.getInstance().getTime()),
				activity.scale(10.0f), activity.scale(50.0f), paint);
		canvas.drawText(text, activity.scale(10.0f), activity.scale(100.0f), paint);
		return stamped;
	}
	
	/**
	 * Creates a tracker the first time its type is asked for and returns the cached one after
	 * that. The method is synchronized, so concurrent first calls cannot both create one for the
	 * same key. APP_TRACKER is configured from an XML resource, and every other type from the
	 * fixed property id.
	 */
	private synchronized Tracker getTracker(TrackerType trackerId) 
	{
	    if (!trackers.containsKey(trackerId)) 
	    {
	      GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
	      Tracker t = (trackerId == TrackerType.APP_TRACKER) ? analytics.newTracker(R.xml.app_tracker) 
	          :  analytics.newTracker("UA-00000000-0");
	      trackers.put(trackerId, t);
	    }
	    return trackers.get(trackerId);
	}
	
	/**
	 * Starts the preview and unchecks the box; freeze does the reverse.
	 */
	final void unfreeze()
	{
		// Without a controller nothing changes, not even the check box.
		if(this.controller != null)
		{
			this.controller.startPreview();
			this.startStopBox.setChecked(false);
		}
	}
	
	void setZoomLevel(int level)
	{
		// Camera parameters are read, changed and written back as a whole. The level passes
		// through unchanged, and the bar's maximum comes from getMaxZoom in surfaceCreated.
		if(controller != null && controller.camera != null)
		{
			Camera.Parameters params = controller.camera.getParameters();

			params.setZoom(level);

			if(this.zoomBar != null)
				zoomBar.setProgress(level);

			controller.camera.setParameters(params);
		}
	}
	
	/**
	 * Writes the bitmap as an 85-quality JPEG named by the current time in milliseconds, records
	 * it in savedFile, has the media scanner index it and shows a toast. An IOException from
	 * opening or flushing propagates, so the scan and the toast are skipped.
	 */
	static void saveBitmap(MainActivity activity, Bitmap bitmap) throws IOException
	{
		ensureDirectory("/MicroscopeFlashLight");
		
		String fileName = String.format("%d.jpg", Long.valueOf(System.currentTimeMillis()));
		activity.savedFile = new File(Environment.getExternalStorageDirectory() + "/MicroscopeFlashLight/", fileName);
		// Names the same location as savedFile, as a string for the stream.
		String filePath = Environment.getExternalStorageDirectory() + "/MicroscopeFlashLight/" + fileName;
		
		OutputStream stream = new FileOutputStream(filePath);
		try
		{
			bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
			stream.flush();
		}
		finally
		{
			// Closing in finally releases the file even when flush throws.
			stream.close();
		}
		
		activity.scanFile(activity.savedFile.getAbsolutePath());
		Toast.makeText(activity, "Image saved!", Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Hiding also hides photoButton, but showing leaves photoButton as it is. The share, focus and
	 * fullscreen buttons are not touched either way.
	 */
	private void setControlsVisible(boolean visible)
	{
		if(visible)
		{
			rotationButton.setVisibility(View.VISIBLE);
			lightButton.setVisibility(View.VISIBLE);
			previewButton.setVisibility(View.VISIBLE);
			startStopBox.setVisibility(View.VISIBLE);
			zoomBar.setVisibility(View.VISIBLE);

			if((controller != null) && (controller.camera != null))
			{
			}
		}

		else
		{
			rotationButton.setVisibility(View.GONE);
			photoButton.setVisibility(View.GONE);
			lightButton.setVisibility(View.GONE);
			previewButton.setVisibility(View.GONE);
			startStopBox.setVisibility(View.GONE);
			zoomBar.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Returns true when the folder under external storage already exists or could be created.
	 */
	public static boolean ensureDirectory(String folder) 
	{
		File directory = new File(Environment.getExternalStorageDirectory(), folder);
		return (directory.exists() || directory.mkdirs());
	}
	
	static String getLastFileName(MainActivity activity, String path)
	{
		File[] files = new File(path).listFiles();
		// Names are the save time in milliseconds, all of one length, so the last in name order is
		// the newest; empty or unreadable folders give "".
		if (files != null)
			Arrays.sort(files);
		// File sorting compares full paths, and these all share one folder, so the order reduces
		// to name order.
		return (files != null && files.length > 0) ? files[files.length - 1].getName() : "";
	}
	
	/**
	 * Called by the resume runnables once the activity is active again.
	 */
	final void ensureCameraPreviewing(boolean active)
	{
		// The parameter decides, not the active field, and controller is called without a null
		// check.
		if(active)
			controller.ensurePreview();
	}
	
	/**
	 * Stops the preview and checks the box; without a controller neither happens.
	 */
	final void freeze()
	{
		if(controller != null)
		{
			controller.stopPreview();
			startStopBox.setChecked(true);
		}
	}
	
	/**
	 * Compresses the bitmap at full quality into memory, writes it to temporary_file.jpg at the
	 * external storage root over any earlier copy, and opens a share chooser for it. If the write
	 * fails, the stack trace is printed and the chooser still opens with that file's URI. Any
	 * other exception drops the share silently.
	 */
	static void shareBitmap(MainActivity activity, Bitmap bitmap)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/jpeg");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		
		try
		{
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
			File file = new File(Environment.getExternalStorageDirectory() + File.separator + "temporary_file.jpg");
			
			try
			{
				file.createNewFile();
				FileOutputStream out = new FileOutputStream(file);
				try
				{
					out.write(bytes.toByteArray());
				}
				finally
				{
					out.close();
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
			activity.startActivity(Intent.createChooser(intent, "Share Image"));
		}
		catch (Exception ignored)
		{
		}
	}
	
	/**
	 * Asks the media scanner to index one path, and ScanCompletedListener receives the result.
	 */
	void scanFile(String path) 
	{
		MediaScannerConnection.scanFile(this, new String[] { path }, null, new ScanCompletedListener(this));
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) 
	{
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, so these calls come first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		this.fullscreen = false;

		this.getTracker(TrackerType.APP_TRACKER);

		Handler lsHandler = new Handler();
		Runnable lsResumeTask = new ResumeRunnable(this);

		// controller class manages the camera functionality
		controller = new CameraController(this);
		// Read before anything can call scale, which divides by nothing but multiplies by this
		// width.
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();

		setContentView(R.layout.activity_main);

		//save view
		mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);

		zoomBar = (SeekBar) findViewById(R.id.seekZoom);
		zoomBar.setOnSeekBarChangeListener(new ZoomSeekListener(this));

		frameLayout = (FrameLayout) findViewById(R.id.frmLayout);
		frameLayout.setOnClickListener(new NoOpClickListener(this));

		// Camera Preview
		preview = (CameraPreviewView) findViewById(R.id.surfaceview);
		preview.setOnClickListener(new AutoFocusClickListener(this));


		surfaceHolder = preview.getHolder();
		// This activity also listens on the surface, so its surfaceCreated attaches the camera and
		// sets up the zoom bar.
		surfaceHolder.addCallback(this);

		new PictureSaveCallback(this);

		rotationButton = (ImageView) findViewById(R.id.btnRotation);
		lightButton = (ImageView) findViewById(R.id.btnLight);

		rotationButton.setClickable(true);
		lightButton.setClickable(true);

		rotationButton.setOnClickListener(new RotateClickListener(this));

		photoButton = (ImageView) findViewById(R.id.btnPhoto);
		photoButton.setClickable(true);
		photoButton.setOnClickListener(new StampDialogClickListener(this));

		shareButton = (ImageView) findViewById(R.id.btnShare);
		shareButton.setClickable(true);
		shareButton.setOnClickListener(new OverlayDialogClickListener(this));
		
		focusButton = (ImageView) findViewById(R.id.btnFocus);
		focusButton.setClickable(true);
		focusButton.setOnClickListener(new FocusClickListener(this));
		
		fullscreenButton = (ImageView) findViewById(R.id.btnFullscreen);
		fullscreenButton.setClickable(true);
		fullscreenButton.setOnClickListener(new ModeToggleListener(this));
		
		lightButton.setOnClickListener(new FlashClickListener(this));

		previewButton = (ImageView) findViewById(R.id.btnPreview);
		previewButton.setClickable(true);
		previewButton.setOnClickListener(new OpenPictureListener(this));

		startStopBox = (CheckBox) findViewById(R.id.btnStartStop);
		startStopBox.setOnClickListener(new FreezeClickListener(this));

		setControlsVisible(true);

		// The task actually posted, 2000 ms after onCreate, is this ResumeRunnableAlt instance.
		lsResumeTask = new ResumeRunnableAlt(this);

		lsHandler = new Handler();
		lsHandler.removeCallbacks(lsResumeTask);
		lsHandler.postDelayed(lsResumeTask, 2000);
		
		new lib.exit.prompt.view.ExitPrompt(this.mainLayout, this, new ExitListener(this));
	}

	@Override
	public void onDestroy() 
	{
		// Ads are torn down before the camera is released.
		AdManager.getInstance(this).destroy();
		
		controller.release();
		
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() 
	{
		// Each back press while showAppRater is true counts as a launch. From the third counted
		// press on, the rating dialog opens instead of leaving. For example, a stored count of 2
		// becomes 3, the dialog appears and the press is consumed; choosing Later resets the count
		// to 0, so three more presses are needed.
		SharedPreferences sps = getSharedPreferences("app_rater", MODE_PRIVATE);
		boolean canShow = sps.getBoolean("showAppRater", true);

		boolean result = false;

		if (canShow)
		{
			SharedPreferences.Editor spe = sps.edit();
			long launchCount = sps.getLong("launchCount", 0) + 1;
			spe.putLong("launchCount", launchCount);

			// Get date of first launch
			Long dateFirstLaunch = sps.getLong("firstLaunchMillis", 0);

			// A stored 0 means no first time has been recorded yet, so the current time is stored.
			if (dateFirstLaunch == 0)
			{
				// first launch
				dateFirstLaunch = System.currentTimeMillis();
				spe.putLong("firstLaunchMillis", dateFirstLaunch);
			}

			spe.commit();

			// The time check fails only when the stored first time lies ahead of the clock.
			if (launchCount >= 3 && System.currentTimeMillis() >= dateFirstLaunch) 
			{
				String title = String.format(getResources().getString(R.string.app_rater_title), getResources().getString(R.string.app_name));
				String message = String.format(Locale.getDefault(), getResources().getString(R.string.app_rater_message), getResources().getString(R.string.app_name));

				String buttonYes = getResources().getString(R.string.rate_now);
				String buttonNo = getResources().getString(R.string.never);
				String buttonLater = getResources().getString(R.string.later);

				AlertDialog.Builder builder = new AlertDialog.Builder(this);

				builder.setMessage(message)
				.setTitle(title)
				.setIcon(getApplicationInfo().icon)
				.setCancelable(true);

				RateDialogClickListener rate = new RateDialogClickListener(spe, this);						
				builder.setPositiveButton(buttonYes, rate);

				// The Later and Never listeners commit through this same editor and then finish
				// the activity.
				LaterListener later = new LaterListener(spe, this);						
				builder.setNeutralButton(buttonLater, later);

				NeverListener cancel = new NeverListener(spe, this);
				builder.setNegativeButton(buttonNo, cancel);

				Dialog dialog = builder.create();

				dialog.show();

				spe.putLong("launchCount", launchCount);
				spe.commit();

				result = true;
			}
		}

		// Normal back navigation runs only when no dialog was shown.
		if(result == false)
		{
			super.onBackPressed();
		}
	}
	
	@Override
	public void onPause() 
	{
		// The preview callback is cleared before the camera is released, so no further frames
		// reach it.
		AdManager.getInstance(this).pause();
		
		if((controller != null) && (controller.camera != null))
		{
			controller.camera.setPreviewCallback(null);
		}
		
		controller.release();

		super.onPause();
	}

	@Override
	public void onResume() 
	{
		super.onResume();

		AdManager.getInstance(this).resume();
		// Passing true makes the manager record a show request and start loading an interstitial.
		// loadBanner needs the inflated layout holding R.id.adView.
		AdManager.getInstance(this).loadInterstitial(true);
		AdManager.getInstance(this).loadBanner();

		if(controller != null)
		{
			// Clears the released mark left by an earlier release and opens a camera only when
			// none is held.
			controller.released = false;

			if(controller.camera == null)
			{
				controller.openCamera();
			}
		}
		
		controller.ensurePreview();

		if((controller != null) && (controller.camera != null))
		{
			try
			{
				// Settings are applied only when the camera can be attached to the surface. An
				// IOException from setPreviewDisplay skips them and leaves settings as it was.
				if(surfaceHolder != null)
				{
					controller.camera.setPreviewDisplay(this.surfaceHolder);

					// The context is set before load, which opens preferences through it.
					this.settings = Settings.getInstance();
					this.settings.setContext(this);
					this.settings.load();

					// load does not read zoom, so this is the in-memory value, which is 0 in a new
					// process.
					this.setZoomLevel(settings.getZoom());
					// Applies the stored flag via the freeze box and the preview toggles.
					this.setFrozen(settings.isFrozen());
				}
			} 

			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * With a controller, unfreeze or freeze rewrites the box, so it ends up checked exactly when
	 * frozen. The first setChecked(!frozen) lasts only when there is no controller.
	 */
	void setFrozen(boolean frozen)
	{
		if(startStopBox != null)
			startStopBox.setChecked(!frozen);

		if(controller != null)
		{
			if(frozen == false)
				unfreeze();
			else
				freeze();
		}
	}

	@Override
	protected void onStart() 
	{
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() 
	{
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}


	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) 	
	{
	}


	@Override
	public void surfaceCreated(SurfaceHolder holder) 
	{
		// The surface has been created, tell the camera where to draw.
		try 
		{
			// The holder is kept so onResume can reattach the camera to it later.
			this.surfaceHolder = holder;

			Camera loCamera = controller.camera;

			if (loCamera != null)
			{
				loCamera.setPreviewDisplay(this.surfaceHolder);

				// Initiate seekbar options
				Camera.Parameters parameters = loCamera.getParameters();
				// The bar's range follows the camera's maximum zoom and starts at its current
				// zoom. Without a camera the bar is left untouched.
				zoomBar.setMax(parameters.getMaxZoom());
				zoomBar.setProgress(parameters.getZoom());
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
	}
}
