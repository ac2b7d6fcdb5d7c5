/*
 * Shows one panorama image, fetched from the URL in the intent, as a sphere in a PanoramaView that
 * can be steered by touch and, when switched on, by the gyroscope. onCreate reads the extras,
 * builds the view and starts the download. The image loader listeners take the result on to
 * setPanoramaBitmap, which scales it, builds the sphere and starts gyroscope events. Touch and
 * sensor callbacks share the yaw and pitch fields and the touching and sensorLocked flags. Those
 * flags decide whether the camera follows the finger or integrated rotation rates.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.panoramagl.PanoramaImage;
import com.panoramagl.PanoramaView;
import com.panoramagl.SpherePanorama;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationBackListenerFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

public class Full360Activity extends BaseAppActivity implements
		SensorEventListener, OnClickListener {

	// conversion factors between degrees and radians
	private static final float RAD_TO_DEG = 57.295776F;
	private static final float DEG_TO_RAD = 0.017453292F;

	TextView loadingText;
	RelativeLayout panoramaContainer, errorLayout;
	private RelativeLayout bottomBar;
	private Button resetButton, gyroButton;
	private RelativeLayout topBar;

	/**
	 * Starts off, is flipped by the gyro button and is cleared by reset; gyroscope events move the
	 * camera only while it is true.
	 */
	private boolean gyroEnabled = false;
	/**
	 * Position of the last ACTION_DOWN, compared with the lift position to tell a tap from a drag.
	 */
	private float touchDownX, touchDownY;
	/**
	 * True between a press or move and the matching lift; while true, onSensorChanged copies the
	 * camera rotation instead of applying the gyroscope.
	 */
	private boolean touching = false;
	boolean sensorLocked = false;

	protected String navTitle;

	private ImageView loadingImage;

	/**
	 * Removed from uiHandler on every touch event, so a pending post of it never runs once the
	 * user touches the screen.
	 */
	Runnable autoRotateRunnable = new ZoomInRunnable(this);

	Handler uiHandler = new Handler();

	// Gyroscope stuff
	private SensorManager sensorManager;
	protected boolean hasGyroscope = false;
	/**
	 * Time of the previous tap in milliseconds, used to detect a second tap within 400 ms.
	 */
	private long lastTapTime;
	private Handler tapHandler = new Handler();
	/**
	 * Posted 400 ms after a lone tap; a second tap before then removes it, so it runs only for
	 * single taps.
	 */
	private Runnable singleTapRunnable = new PanoramaLoopRunnable(this);

	PanoramaView panoramaView;
	/**
	 * Camera angles in radians; pitch has the opposite sign of the camera's own pitch, so every
	 * lookAt negates it back.
	 */
	private float yaw, pitch;
	/**
	 * Nanosecond timestamp of the last gyroscope event used; zero means there was no earlier
	 * event, so the first one only records its time.
	 */
	private long lastSensorTimestamp;

	protected String picUrl;

	/**
	 * Images are cached on disk but not in memory and are decoded as RGB_565 at two bytes per
	 * pixel, so a 2048x1024 panorama takes 4 MB instead of 8 MB; IN_SAMPLE_POWER_OF_2 lets large
	 * sources be shrunk by powers of two.
	 */
	protected DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Extras must be read before initViews, because setupNavigationBar uses navTitle and
		// loadPicture uses picUrl.
		readIntentExtras();

		panoramaView = new PanoramaView(this);
		// The overlay layout is set before initViews looks up its views.
		panoramaView.setContentView(R.layout.overlay);

		panoramaView.onCreate();

		initViews();
		loadPicture();

	}

	@Override
	protected void onResume() {
		super.onResume();

		// The listener is registered only while resumed and dropped in onPause, so no sensor
		// events arrive in the background.
		if (hasGyroscope) {
			sensorManager.registerListener(this,
					sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
					SensorManager.SENSOR_DELAY_GAME);
		}

		panoramaView.onResume();
	}

	@Override
	protected void onPause() {
		// The panorama view is paused before the superclass, the reverse of the order in onResume.
		panoramaView.onPause();

		if (hasGyroscope) {
			sensorManager.unregisterListener(this);
		}

		super.onPause();
	}

	@Override
	protected void onDestroy() {
		panoramaView.onDestroy();
		super.onDestroy();
	}

	private void readIntentExtras() {
		// Without an intent both fields stay null, and setupNavigationBar then leaves the default
		// title.
		if (getIntent() != null) {
			this.navTitle = getIntent().getStringExtra(
					"KEY_NAVI_TITLE");
			this.picUrl = getIntent().getStringExtra("KEY_PIC_URL");
		}
	}

	private void initViews() {
		setupNavigationBar();

		panoramaContainer = (RelativeLayout) findViewById(R.id.panorama_container);

		loadingText = (TextView) findViewById(R.id.loading_text);
		loadingImage = (ImageView) findViewById(R.id.loading_image);
		AnimationDrawable frameAnimation = (AnimationDrawable) loadingImage
				.getBackground();
		frameAnimation.start();

		errorLayout = (RelativeLayout) findViewById(R.id.error_layout);
		TextView errorTitle =(TextView) errorLayout
				.findViewById(R.id.placeholder_title);
		errorTitle.setText(LocaleUtils.getString(
				R.string.error_retrieving_image));
		Button errorReload = (Button) errorLayout
				.findViewById(R.id.error_reload);
		
		// The error placeholder's button is relabelled so that it exits instead of reloading.
		errorReload.setText(LocaleUtils.getString(R.string.exit));
		
		errorReload.setOnClickListener(new ExitClickListener(this));
		bottomBar = (RelativeLayout) findViewById(R.id.bottombar);
		resetButton = (Button) findViewById(R.id.reset_btn);
		gyroButton = (Button) findViewById(R.id.gyro_btn);

		gyroButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
	}
	
	
	/**
	 * 
	 * load Picture
	 */
	final void loadPicture() {
		// Returns the screen to the loading state, so a repeated call also hides an error
		// placeholder left by an earlier failure.
		errorLayout.setVisibility(View.GONE);
		panoramaContainer.setVisibility(View.VISIBLE);
		
		// Passing a null ImageSize gives the loader no target size; completion and progress are
		// reported to the two listener fields.
		ImageLoader.getInstance().loadImage(
				com.nostra13.universalimageloader.b.b_2.a(this.picUrl), (ImageSize) null,
				displayOptions, this.imageLoadListener,
				this.imageLoadingProgressListener);

	}

	protected void setupNavigationBar() {
		topBar = (RelativeLayout) findViewById(R.id.topbar);
		NavigationBar nav = (NavigationBar) findViewById(R.id.navigation_middle_bar);
		
		nav.getTitleView().setTextColor(Color.WHITE);
		
		nav.setLeftView(NavigationItemFactory.createView(this,
				NavigationItemFactory.NavigationItemType.IC_BACK_WHITE));
		nav.setLeftClickListener(NavigationBackListenerFactory.createBackListener(this));
	
		if (this.navTitle != null) {
			nav.setTitle(this.navTitle);
		}
	}

	final void setPanoramaBitmap(Bitmap bitmap) {
		// the panorama texture needs a 2048x1024 bitmap
		if (bitmap.getWidth() != 2048 || bitmap.getHeight() != 1024) {
			Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 2048, 1024,
					false);
			bitmap.recycle();
			bitmap = scaledBitmap;
		}

		SpherePanorama sphere = new SpherePanorama();
		sphere.setImage(new PanoramaImage(bitmap, false));

		// Zoom is limited to 400–3000 and starts at factor 0.5, the same value the reset button
		// restores.
		sphere.getCamera().setZoomMin(400);
		sphere.getCamera().setZoomMax(3000);

		sphere.getCamera().setZoomFactor((float) 0.5);

		panoramaView.setInertiaEnabled(true);
		panoramaView.setZoomEnabled(true);
		panoramaView.setInertiaSeconds(1.8f);
		panoramaView.setDragThreshold(100);
		panoramaView.setPanorama(sphere);
		panoramaView.setListener(new PanoramaTouchListener(this));

		// Start listening to the gyroscope
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
				SensorManager.SENSOR_DELAY_GAME);
	}

	/* TOUCH EVENT */

	@Override
	public boolean onTouchEvent(final MotionEvent g) {
		// ACTION_MASK strips the pointer index so that multi-touch actions match their base codes;
		// ACTION_DOWN records the start point and falls through to set touching.
		switch (g.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			touchDownX = g.getX();
			touchDownY = g.getY();
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_MOVE:
			touching = true;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_POINTER_UP:
			// if no significant move has been made, interpret as single tap
			if (Math.abs(g.getX() - touchDownX) < 5
					&& Math.abs(g.getY() - touchDownY) < 5) {
				// a second tap within 400 ms cancels the pending single tap
				if (System.currentTimeMillis() - lastTapTime < 400) {
					tapHandler.removeCallbacks(singleTapRunnable);
				} else {
					tapHandler.postDelayed(singleTapRunnable, 400);
				}
				// Updated on every tap, so each tap is measured from the one before it.
				lastTapTime = System.currentTimeMillis();
			}
			touching = false;
			break;
		}

		// Any touch cancels a pending autoRotateRunnable.
		uiHandler.removeCallbacks(autoRotateRunnable);
		// Every event is passed on to the panorama view, which does the dragging and zooming, and
		// its answer is returned.
		return panoramaView.onTouchEvent(g);
	}

	/* SENSOR EVENTS */

	@Override
	public void onSensorChanged(SensorEvent event) {
		// while touched or locked, follow the panorama's current rotation
		if (touching || sensorLocked) {
			// Copying the camera angle keeps yaw and pitch current, so once the finger lifts with
			// the gyroscope on, integration continues from where the drag left the view; pitch is
			// negated twice, so lookAt gets the same angles back.
			com.panoramagl.Rotation angle = panoramaView.getCamera()
					.getRotation();
			yaw = angle.yaw * DEG_TO_RAD;
			pitch = -angle.pitch * DEG_TO_RAD;

			panoramaView.getCamera().lookAt(this, yaw * RAD_TO_DEG,
					-pitch * RAD_TO_DEG);

		} else if (gyroEnabled) {
			float[] deltaRotationVector = event.values;

			// Rates are in rad/s and timestamps in nanoseconds; for example, a 20 ms gap gives dT
			// 0.02, and a rate of 0.5 on axis 0 adds 0.01 rad to yaw.
			if (lastSensorTimestamp != 0) {
				float dT = (float) (event.timestamp - lastSensorTimestamp)
						* (1.0f / 1000000000.0f);

				// A rate of 0.03 rad/s or less on an axis is ignored, so sensor noise while the
				// phone is still does not drift the view.
				final float epsilon = 0.03f;

				// long gaps between events count as a single short step
				if (dT > 1)
					dT = 0.025f;
				if (Math.abs(deltaRotationVector[0]) > epsilon)
					yaw += dT * deltaRotationVector[0];
				if (Math.abs(deltaRotationVector[1]) > epsilon)
					pitch += dT * deltaRotationVector[1];
				panoramaView.getCamera().lookAt(this, yaw * RAD_TO_DEG,
						-pitch * RAD_TO_DEG);

			}
			// Not updated while touching or locked, so the first step after a touch spans that
			// whole gap, limited by the one-second clamp.
			lastSensorTimestamp = event.timestamp;

		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gyro_btn:
			// updateGyroButton seeds yaw and pitch from the camera when this turns on, so the view
			// does not jump.
			gyroEnabled = gyroEnabled ? false : true;
			updateGyroButton();
			break;
		case R.id.reset_btn:
			// Reset restores the starting view at zoom 0.5 and clears the stored angles to match;
			// the gyroscope is switched off so it does not move the view away again at once.
			panoramaView.reset(true);
			panoramaView.getCamera().setZoomFactor((float) 0.5);
			yaw = 0;
			pitch = 0;
			if (gyroEnabled) {
				gyroEnabled = false;
				updateGyroButton();
			}
			break;
		}
	}

	protected void updateGyroButton() {
		int resid = gyroEnabled ? R.drawable.gyro_on : R.drawable.gyro_off;
		gyroButton.setBackgroundResource(resid);

		if (gyroEnabled) {
			com.panoramagl.Rotation angle = panoramaView.getCamera()
					.getRotation();
			yaw = angle.yaw * DEG_TO_RAD;
			pitch = -angle.pitch * DEG_TO_RAD;
		}
	}

	/**
	 * Fades the top bar in or out over 200 ms; INVISIBLE keeps its layout space, and
	 * clearAnimation stops a running fade before the new one starts.
	 */
	protected void toggleTopBar() {
		if (topBar.getVisibility() != View.VISIBLE) {
			topBar.setVisibility(View.VISIBLE);
			topBar.clearAnimation();
			Animation fadeIn = new AlphaAnimation(0F, 1F);
			fadeIn.setDuration(200);
			topBar.startAnimation(fadeIn);
		} else {
			topBar.setVisibility(View.INVISIBLE);
			topBar.clearAnimation();
			Animation fadeOut = new AlphaAnimation(1F, 0F);
			fadeOut.setDuration(200);
			topBar.startAnimation(fadeOut);
		}

	}

	/**
	 * Same fade toggle as toggleTopBar, for the bar holding the reset and gyro buttons.
	 */
	protected void toggleBottomBar() {
		if (bottomBar.getVisibility() != View.VISIBLE) {
			bottomBar.setVisibility(View.VISIBLE);
			bottomBar.clearAnimation();
			Animation fadeIn = new AlphaAnimation(0F, 1F);
			fadeIn.setDuration(200);
			bottomBar.startAnimation(fadeIn);
		} else {
			bottomBar.setVisibility(View.INVISIBLE);
			bottomBar.clearAnimation();
			Animation fadeOut = new AlphaAnimation(1F, 0F);
			fadeOut.setDuration(200);
			bottomBar.startAnimation(fadeOut);

		}

	}

	/**
	 * image loader listener
	 * 
	 */
	protected ImageLoadingProgressListener imageLoadingProgressListener = new ImageLoadProgressListener(this);
	/**
	 * Both listeners get this activity; as instance field initializers they exist before onCreate
	 * calls loadPicture.
	 */
	protected ImageLoadingListener imageLoadListener = new ImageLoadListener(this);

}
