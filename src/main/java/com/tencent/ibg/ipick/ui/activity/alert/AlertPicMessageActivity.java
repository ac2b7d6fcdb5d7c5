/*
 * Shows an image alert with a line of text in a window two thirds of the screen high and 30 dp
 * narrower than the screen. readIntent loads the AlertMessage from the KEY_ALERT_MESSAGE extra and
 * finishes the activity when the alert or its picture URL is missing, and onCreate then stops
 * before touching any view. Tapping the picture or the text runs the alert's JSON action and
 * reports action 2, while the close button and the back key report action 1. Each of these sets
 * clicked, so the AlertPicTimeoutTask reports action 3 only when the user did nothing.
 */
package com.tencent.ibg.ipick.ui.activity.alert;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.alert.module.AlertMessage;
import com.tencent.ibg.ipick.ui.action.ActionProcessor;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;

public class AlertPicMessageActivity extends BaseAppActivity implements
		View.OnClickListener {

	private NetworkImageView picView;
	private TextView messageText;
	private ImageView closeButton;

	AlertMessage alertMessage;
	/**
	 * Shared with AlertPicTimeoutTask, which reads it when the timer fires.
	 */
	boolean clicked = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_alert_pic);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.height = DeviceInfo.getScreenHeight(getApplication()) / 3 * 2;
		lp.width = DeviceInfo.getScreenWidth(getApplication())
				- DeviceInfo.dpToPx(getApplication(), 30.0F);
		getWindow().setAttributes(lp);
		readIntent();
		// no usable alert in the intent
		if (isFinishing()) {
			return;
		}
		initViews();
		showContent();
		// Any positive duration in milliseconds starts the timer; zero or less keeps the alert
		// open until the user closes it.
		if(alertMessage.getmDuration() > 0L){
			Handler handler = new Handler();
			handler.postDelayed(new AlertPicTimeoutTask(this, handler),
					alertMessage.getmDuration());
		}
	}

	/**
	 * The text appears at once, but the picture is set only when loading completes; a failed load
	 * leaves picView untouched by this listener.
	 */
	private void showContent() {
		// loadImage fetches the picture in the background and sets it once it is loaded.
		ImageLoader.getInstance().loadImage(alertMessage.getmPicUrl(),
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						picView.setImageBitmap(loadedImage);
					}
				});
		messageText.setText(alertMessage.getmText());
	}

	private void initViews() {
		picView = (NetworkImageView) findViewById(R.id.picture_view);
		messageText = (TextView) findViewById(R.id.message_show);
		closeButton = (ImageView) findViewById(R.id.closeButton);
		closeButton.setOnClickListener(this);
		picView.setOnClickListener(this);
		messageText.setOnClickListener(this);
	}

	/**
	 * Only the alert and its picture URL are required here; an empty text or action is not
	 * checked.
	 */
	private void readIntent() {
		Intent intent = getIntent();
		alertMessage = (AlertMessage) intent
				.getSerializableExtra("KEY_ALERT_MESSAGE");
		if (alertMessage == null
				|| TextUtils.isEmpty(alertMessage.getmPicUrl())) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		clicked = true;
		// Only the picture, the text and the close button get this listener, so the default branch
		// handles the close button.
		switch(v.getId()){
		case R.id.picture_view:
		case R.id.message_show:
			ActionProcessor.executeJsonAction(this, alertMessage.getmAction());
			LogicManagerProvider.getStatLogicManager().reportAlertAction(
					alertMessage.getmId(), 2);
			finish();
			break;
		default:
			LogicManagerProvider.getStatLogicManager().reportAlertAction(
					alertMessage.getmId(), 1);
			finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			clicked = true;
			LogicManagerProvider.getStatLogicManager().reportAlertAction(
					alertMessage.getmId(), 1);
		}
		return super.onKeyDown(keyCode, event);
	}

}
