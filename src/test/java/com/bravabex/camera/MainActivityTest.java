/*
 * Drives MainActivity through Robolectric against a ShadowCamera back camera and checks what each
 * control does to the camera, the shared settings, the saved files, the started intents, the
 * dialogs and the ads. Settings and AdManager are process-wide singletons, so each test resets the
 * state it reads from them before it relies on that state. Surface creation and preview frames are
 * triggered by helpers that call the holder's callbacks and the shadow camera's preview callback.
 * Most checks need the surface to be created and a frame to be delivered, in that order. Dialog
 * handlers run only once the main looper is idled, so presses go through press.
 */
package com.bravabex.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gms.ads.AdListener;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * Each control of MainActivity as Robolectric starts it, with ShadowCamera as the back camera.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest
{
	@Before
	public void registerBackCamera()
	{
		// ShadowCamera's camera list is static, so it is cleared before each test. Each test then
		// sees exactly one back camera, with id 0, unless it adds more.
		ShadowCamera.clearCameraInfo();
		addBackCamera(0);
		// Settings is a process-wide singleton: start each test from its defaults.
		Settings.getInstance().setFrozen(false);
		Settings.getInstance().setZoom(0);
	}

	private static void addBackCamera(int id)
	{
		// Registers a back-facing camera under the given id. launchOpensFirstBackCameraAndPreviews
		// adds a second one to show that id 0 is the one opened.
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(id, info);
	}

	static MainActivity launch()
	{
		// setup() runs the lifecycle through resume, so the returned activity is visible and the
		// tests expect its camera to be open already.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static void setMaxZoom(Camera camera)
	{
		// Gives the camera a zoom range of 0 to 10. The tests call this before createSurface and
		// then expect the zoom bar's maximum to be 10.
		Camera.Parameters params = camera.getParameters();
		params.set("max-zoom", 10);
		camera.setParameters(params);
	}

	/** What the device does when the preview's surface appears. */
	static void createSurface(MainActivity activity)
	{
		// Calls surfaceCreated on every callback registered on the preview's fake holder, the
		// point after which the tests check frames and zoom.
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(activity.preview).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks())
			callback.surfaceCreated(holder);
	}

	/** A 640x480 NV21 frame: red in its top half, black in its bottom half. */
	static void deliverFrame(Camera camera)
	{
		int width = 640, height = 480;
		// NV21 holds width*height luma bytes and then width*height/2 chroma bytes, 460800 bytes in
		// all for 640x480.
		byte[] nv21 = new byte[width * height * 3 / 2];
		for (int i = 0; i < width * height; i++)
			nv21[i] = (byte) (i < width * height / 2 ? 81 : 16);
		// Chroma comes in V,U pairs, one pair for each 2x2 block; the first width*height/4 bytes
		// cover image rows 0 to 239. Traced through PreviewFrameCallback, the top gives
		// y=81-16=65, v=240-128=112, u=90-128=-38, so r=(1192*65+1634*112)>>10=254 while g and b
		// come out negative and clamp to 0. The bottom gives y=v=u=0, which is black.
		for (int i = width * height; i < nv21.length; i += 2)
		{
			boolean top = i < width * height + width * height / 4;
			nv21[i] = (byte) (top ? 240 : 128);
			nv21[i + 1] = (byte) (top ? 90 : 128);
		}
		// Calls the camera's preview callback with this buffer; the tests read the view's frame
		// right after this returns.
		shadowOf(camera).invokePreviewCallback(nv21);
	}

	static boolean isRed(int pixel)
	{
		// The loose thresholds leave room for JPEG and scaling losses around the traced 254,0,0.
		return Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60;
	}

	static AlertDialog clickAndGetDialog(MainActivity activity, int buttonId)
	{
		activity.findViewById(buttonId).performClick();
		// This is the newest dialog Robolectric has recorded, which is the click's own dialog only
		// if the click opened one.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Dialog buttons are handled through the main looper. */
	static void press(AlertDialog dialog, int which)
	{
		dialog.getButton(which).performClick();
		// Without this idle, checks made right after press would still see the state from before
		// the button's handler ran.
		ShadowLooper.idleMainLooper();
	}

	static File pictureFolder()
	{
		// The folder where the photo and open tests expect pictures, under Robolectric's external
		// storage.
		return new File(Environment.getExternalStorageDirectory(), "MicroscopeFlashLight");
	}

	@Test
	public void launchOpensFirstBackCameraAndPreviews()
	{
		// A second back camera, id 1, shows that the first one is chosen rather than the one added
		// last.
		addBackCamera(1);
		MainActivity activity = launch();
		Camera camera = activity.controller.camera;
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		assertTrue(shadowOf(camera).isPreviewing());
		// 90 is the orientation at launch when no rotation has been saved. The rotate test starts
		// from it.
		assertEquals(90, shadowOf(camera).getDisplayOrientation());
		assertTrue(activity.findViewById(R.id.btnPhoto).hasOnClickListeners());
		assertTrue(activity.findViewById(R.id.btnStartStop).hasOnClickListeners());
	}

	@Test
	public void previewStartsTwoSecondsAfterCreate()
	{
		// Only create() runs here, so the preview has to wait until the looper has advanced two
		// seconds.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
		assertFalse(shadowOf(activity.controller.camera).isPreviewing());
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertTrue(shadowOf(activity.controller.camera).isPreviewing());
	}

	@Test
	public void previewFrameIsKeptAndRotatedToPreviewSize()
	{
		MainActivity activity = launch();
		// Before any frame has arrived there is nothing to rotate, so rotateFrame returns null.
		assertNull(activity.preview.rotateFrame(90));
		createSurface(activity);
		deliverFrame(activity.controller.camera);

		// Rotating also scales the 640x480 frame to the view's size. The samples sit 10 pixels in
		// from the right and left edges.
		Bitmap rotated = activity.preview.rotateFrame(90);
		assertEquals(activity.preview.getWidth(), rotated.getWidth());
		assertEquals(activity.preview.getHeight(), rotated.getHeight());
		// Turned clockwise, the red top half of the frame is on the right.
		int middle = rotated.getHeight() / 2;
		assertTrue(isRed(rotated.getPixel(rotated.getWidth() - 10, middle)));
		assertTrue(Color.red(rotated.getPixel(10, middle)) < 30);
	}

	@Test
	public void zoomBarFollowsCameraAndSetsZoom()
	{
		MainActivity activity = launch();
		Camera camera = activity.controller.camera;
		setMaxZoom(camera);
		createSurface(activity);

		SeekBar zoomBar = (SeekBar) activity.findViewById(R.id.seekZoom);
		// The bar's maximum follows the camera's max-zoom. Moving the bar to 4 must reach both the
		// camera parameters and the shared Settings.
		assertEquals(10, zoomBar.getMax());
		zoomBar.setProgress(4);
		assertEquals(4, camera.getParameters().getZoom());
		assertEquals(4, Settings.getInstance().getZoom());
	}

	@Test
	public void rotateStepsBy90WrapsAndIsSaved()
	{
		MainActivity activity = launch();
		Camera camera = activity.controller.camera;
		// From the launch value of 90, three clicks give 180, then 270, then wrap from 360 to 0.
		int[] expected = { 180, 270, 0 };
		for (int degrees : expected)
		{
			activity.findViewById(R.id.btnRotation).performClick();
			assertEquals(degrees, shadowOf(camera).getDisplayOrientation());
		}
		// The last value, 0, is stored under rotate in settings.dat. The default of -1 would show
		// that the key was never written.
		assertEquals(0, activity.getSharedPreferences("settings.dat", 0).getInt("rotate", -1));
	}

	@Test
	public void lightTurnsTorchOnAndOff()
	{
		MainActivity activity = launch();
		Camera camera = activity.controller.camera;
		activity.findViewById(R.id.btnLight).performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		activity.findViewById(R.id.btnLight).performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
	}

	@Test
	public void startStopBoxStopsAndRestartsPreviewAndBlocksFocus()
	{
		MainActivity activity = launch();
		Camera camera = activity.controller.camera;
		// Stopping the preview also sets the shared frozen flag. While it is set, neither the
		// focus button nor a tap on the preview may request autofocus.
		activity.findViewById(R.id.btnStartStop).performClick();
		assertFalse(shadowOf(camera).isPreviewing());
		assertTrue(Settings.getInstance().isFrozen());
		activity.findViewById(R.id.btnFocus).performClick();
		activity.preview.performClick();
		assertFalse(shadowOf(camera).hasRequestedAutoFocus());

		// The second click reverses both: the preview runs again and the flag is cleared.
		activity.findViewById(R.id.btnStartStop).performClick();
		assertTrue(shadowOf(camera).isPreviewing());
		assertFalse(Settings.getInstance().isFrozen());
	}

	@Test
	public void focusButtonAndPreviewTapRequestAutofocus()
	{
		MainActivity activity = launch();
		activity.findViewById(R.id.btnFocus).performClick();
		assertTrue(shadowOf(activity.controller.camera).hasRequestedAutoFocus());

		// A fresh launch gives a new camera whose autofocus request is still clear, so the tap is
		// checked apart from the button.
		activity = launch();
		activity.preview.performClick();
		assertTrue(shadowOf(activity.controller.camera).hasRequestedAutoFocus());
	}

	@Test
	public void modeTogglesFullscreenAndBackground()
	{
		MainActivity activity = launch();
		activity.findViewById(R.id.btnFullscreen).performClick();
		assertTrue(activity.fullscreen);
		// Full screen swaps the preview background to the empty drawable, and leaving it restores
		// back.
		assertEquals(R.drawable.empty, shadowOf(activity.preview.getBackground()).getCreatedFromResId());
		activity.findViewById(R.id.btnFullscreen).performClick();
		assertFalse(activity.fullscreen);
		assertEquals(R.drawable.back, shadowOf(activity.preview.getBackground()).getCreatedFromResId());
	}

	@Test
	public void photoOkSavesStampedFrameAndCancelSavesNothing() throws Exception
	{
		MainActivity activity = launch();
		Camera camera = activity.controller.camera;
		createSurface(activity);
		deliverFrame(camera);

		AlertDialog dialog = clickAndGetDialog(activity, R.id.btnPhoto);
		// Opening the photo dialog stops the preview. Cancel must write no file and restart the
		// preview.
		assertFalse(shadowOf(camera).isPreviewing());
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(pictureFolder().exists() && pictureFolder().list().length > 0);
		assertTrue(shadowOf(camera).isPreviewing());

		dialog = clickAndGetDialog(activity, R.id.btnPhoto);
		((EditText) shadowOf(dialog).getView()).setText("sample 1");
		press(dialog, DialogInterface.BUTTON_POSITIVE);

		File[] saved = pictureFolder().listFiles();
		// Exactly one file exists, which also shows the cancelled attempt wrote nothing.
		assertEquals(1, saved.length);
		byte[] jpeg = Files.readAllBytes(saved[0].toPath());
		Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		// The picture takes the preview view's size, not the 640x480 frame's.
		assertEquals(activity.preview.getWidth(), picture.getWidth());
		assertEquals(activity.preview.getHeight(), picture.getHeight());
		// The overlay's orange frame at the edge, the camera's red in the right half.
		int edge = picture.getPixel(1, picture.getHeight() / 2);
		assertTrue(Color.red(edge) > 200 && Color.green(edge) > 100 && Color.blue(edge) < 60);
		assertTrue(isRed(picture.getPixel(picture.getWidth() * 3 / 4, picture.getHeight() / 2)));
		// Saving hands the file to the media scanner, shows a toast and restarts the preview.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));
		assertEquals("Image saved!", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(camera).isPreviewing());
	}

	@Test
	public void shareOkSendsTheWrittenJpeg()
	{
		MainActivity activity = launch();
		createSurface(activity);
		deliverFrame(activity.controller.camera);
		press(clickAndGetDialog(activity, R.id.btnShare), DialogInterface.BUTTON_POSITIVE);

		// Share writes the picture to temporary_file.jpg at the storage root and sends it through
		// a chooser that wraps an image/jpeg ACTION_SEND pointing at that file.
		File file = new File(Environment.getExternalStorageDirectory(), "temporary_file.jpg");
		assertTrue(file.length() > 0);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void openShowsNewestPictureOrToastsWhenNone() throws Exception
	{
		MainActivity activity = launch();
		activity.findViewById(R.id.btnPreview).performClick();
		// With no pictures, open only shows a toast and starts no activity.
		assertEquals("No Picture!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Creates seven names, from 1765532001111 up to 1765532007777. The viewer must receive the
		// largest one, which is also the one created last.
		for (int i = 1; i <= 7; i++)
			new File(pictureFolder(), "176553200" + i + i + i + i + ".jpg").createNewFile();
		activity.findViewById(R.id.btnPreview).performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("image/*", view.getType());
		assertEquals(Uri.fromFile(new File(pictureFolder(), "1765532007777.jpg")), view.getData());
	}

	@Test
	public void pauseReleasesCameraAndResumeReappliesSettings()
	{
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		Camera first = activity.controller.camera;
		setMaxZoom(first);
		createSurface(activity);
		((SeekBar) activity.findViewById(R.id.seekZoom)).setProgress(3);
		activity.findViewById(R.id.btnStartStop).performClick();

		controller.pause();
		// After pause the first camera is released, and a frame delivered to it must not reach the
		// view.
		assertTrue(shadowOf(first).isReleased());
		deliverFrame(first);
		assertNull(activity.preview.frame);

		controller.resume();
		// Resume opens a new camera and applies the saved zoom of 3 to it.
		Camera second = activity.controller.camera;
		assertFalse(shadowOf(second).isReleased());
		assertEquals(3, second.getParameters().getZoom());
		// The start/stop flag was on: the preview stays stopped.
		assertFalse(shadowOf(second).isPreviewing());
		activity.findViewById(R.id.btnStartStop).performClick();
		assertTrue(shadowOf(second).isPreviewing());
	}

	@Test
	public void backLeavesTwiceThenRatingPromptRateNowOpensMarket()
	{
		// The launch count is kept in the app_rater preferences across launches within a test. The
		// first two launches leave on back; on the third, back shows the rating prompt instead.
		for (int press = 1; press <= 2; press++)
		{
			MainActivity activity = launch();
			activity.onBackPressed();
			assertTrue(activity.isFinishing());
		}
		MainActivity activity = launch();
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		// The positive button opens the store page for this package, finishes the activity and
		// turns the prompt off for good.
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(Uri.parse("market://details?id=com.bravabex.camera"),
				shadowOf(activity).getNextStartedActivity().getData());
		assertTrue(activity.isFinishing());
		assertFalse(activity.getSharedPreferences("app_rater", 0).getBoolean("showAppRater", true));
	}

	@Test
	public void ratingPromptLaterRestartsCountAndNeverTurnsItOff()
	{
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app_rater", 0);
		// Setting the count to 2 makes the next launch the third, so back shows the prompt right
		// away.
		prefs.edit().putLong("launchCount", 2).commit();
		MainActivity activity = launch();
		activity.onBackPressed();
		// The neutral button finishes the activity and resets the count to 0, so the prompt stays
		// on.
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
		assertTrue(activity.isFinishing());
		assertEquals(0, prefs.getLong("launchCount", -1));

		prefs.edit().putLong("launchCount", 2).commit();
		activity = launch();
		activity.onBackPressed();
		// The negative button finishes the activity and turns the prompt off.
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
		assertFalse(prefs.getBoolean("showAppRater", true));
		// The count is past 3, yet back now leaves.
		activity = launch();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void storeLinksForEachStoreType()
	{
		assertEquals("amzn://apps/android?p=", StoreLinks.getMarketPrefix(MarketMode.AMAZON));
		assertEquals("market://details?id=", StoreLinks.getMarketPrefix(MarketMode.GOOGLE_PLAY));
		// The third store type has no app-link prefix, and its web URL is a whole page rather than
		// a prefix for the package name.
		assertEquals("", StoreLinks.getMarketPrefix(MarketMode.OTHER));
		assertEquals("http://www.amazon.com/gp/mas/dl/android?p=", StoreLinks.getMarketWebUrl(MarketMode.AMAZON));
		assertEquals("http://play.google.com/store/apps/details?id=", StoreLinks.getMarketWebUrl(MarketMode.GOOGLE_PLAY));
		assertTrue(StoreLinks.getMarketWebUrl(MarketMode.WEB).endsWith(".html"));
	}

	@Test
	public void exitPromptFinishesOnlyWhenConfirmed()
	{
		MainActivity activity = launch();
		ViewGroup layout = (ViewGroup) activity.findViewById(R.id.mainLayout);
		// ExitPrompt appends its button to the layout, so it is mainLayout's last child.
		Button exit = (Button) layout.getChildAt(layout.getChildCount() - 1);
		exit.performClick();
		// No only closes the question. Only Yes reaches the callback that finishes the activity.
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		exit.performClick();
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void adsLoadOnResumeAndInterstitialShowsAtMostOnceIn10Seconds() throws Exception
	{
		// Only create() runs at first, so the AdManager singleton can be replaced before start and
		// resume load the ads.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
		// AdManager is a process-wide singleton: start from a new one.
		Field instance = AdManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		final AdManager ads = AdManager.getInstance(controller.get());
		final int[] shown = { 0 };
		// Counts each opening while still passing onAdClosed to an AdReloadListener, which the
		// reload check below depends on.
		ads.interstitial.setAdListener(new AdListener()
		{
			private final AdListener reload = new AdReloadListener(ads);

			@Override
			public void onAdOpened()
			{
				shown[0]++;
			}

			@Override
			public void onAdClosed()
			{
				reload.onAdClosed();
			}
		});
		MainActivity activity = controller.start().resume().get();
		// Resume loads the banner, which the AdView marks with a grey background, and the
		// interstitial.
		assertNotNull(activity.findViewById(R.id.adView).getBackground());
		assertTrue(ads.interstitial.isLoaded());

		controller.pause();
		// While the activity is paused, not even a loaded interstitial may be shown.
		ads.showInterstitialIfReady();
		assertEquals(0, shown[0]);

		controller.resume();
		// Once resumed, rotating shows the interstitial: it opens and closes once, and the count
		// becomes 1.
		activity.findViewById(R.id.btnRotation).performClick();
		assertEquals(1, shown[0]);
		// Closed, the next one is loaded, but none shows again within 10 seconds.
		assertTrue(ads.interstitial.isLoaded());
		// Another control is pressed at once, and the count must stay at 1.
		activity.findViewById(R.id.btnPreview).performClick();
		assertEquals(1, shown[0]);
	}
}
