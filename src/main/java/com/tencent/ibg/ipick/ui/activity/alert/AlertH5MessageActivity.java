/*
 * Shows an alert web page in a window two thirds of the screen high and 30 dp narrower than the
 * screen, reusing WebActivity with its navigation bar hidden. readIntentExtras takes the
 * AlertMessage from the KEY_ALERT_MESSAGE extra and uses its URL as the page to load. The close
 * button and the back key report action 1 for the alert's id and set clicked. An
 * AlertH5TimeoutTask posted in onCreate closes the window after the alert's duration and reports
 * action 3 only while clicked is still false.
 */
package com.tencent.ibg.ipick.ui.activity.alert;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.alert.module.AlertMessage;
import com.tencent.ibg.ipick.ui.activity.web.WebActivity;

public class AlertH5MessageActivity extends WebActivity implements
		View.OnClickListener {
	
	AlertMessage alertMessage;
	/**
	 * Set by a close click or the back key; the timeout task reads it so an alert the user already
	 * dismissed is not also reported as timed out.
	 */
	boolean clicked = false;
	private ImageView closeButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before any content is set, so it comes ahead of
		// setContentView and super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_web);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Divides before multiplying, so a 1920 px screen gives 1920 / 3 * 2 = 1280 px, and any
		// remainder of the division is dropped first.
		lp.height = DeviceInfo.getScreenHeight(getApplication()) / 3 * 2;
		lp.width = DeviceInfo.getScreenWidth(getApplication())
				- DeviceInfo.dpToPx(getApplication(), 30.0F);
		getWindow().setAttributes(lp);
		super.onCreate(savedInstanceState);
		closeButton = (ImageView) findViewById(R.id.closeButton);
		closeButton.setOnClickListener(this);
		// alertMessage is null when the intent carried no alert
		if (alertMessage != null && alertMessage.getmDuration() >= 1000L) {
			// Durations under 1000 ms, zero included, schedule nothing, so the window stays open
			// until the user closes it.
			Handler handler = new Handler();
			handler.postDelayed(new AlertH5TimeoutTask(this, handler),
					alertMessage.getmDuration());
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_web_content;
	}

	@Override
	protected void readIntentExtras() {
		super.readIntentExtras();
		Intent intent = getIntent();
		alertMessage = (AlertMessage) intent
				.getSerializableExtra("KEY_ALERT_MESSAGE");
		// A missing alert or an empty URL finishes the activity. url is set only when both are
		// present.
		if (alertMessage == null || TextUtils.isEmpty(alertMessage.getmUrl())) {
			finish();
		}else
			url = alertMessage.getmUrl();
	}
	
	@Override
	protected void initNavigationBar() {
		super.initNavigationBar();
		navigationBar.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		clicked = true;
		switch(v.getId()){
		case R.id.closeButton:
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
