/*
 * Base for the app's activities. onResume and onPause begin and end page tracking, and onResume
 * also asks the alert manager to show an alert; onStart and onStop notify the app-state manager.
 * It also manages one LoadingDialog in loading, success or fail style through the platform's
 * managed-dialog calls. The dialog's style and message are kept in mDialogInfo, which is saved in
 * the instance state so a recreated activity can rebuild the same dialog. isAlive is true from
 * onCreate to onDestroy and guards the show methods.
 */
package com.tencent.ibg.ipick.ui.activity.base;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.mobanalytics.PageTracking;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.ui.view.dialog.LoadingDialog;
import com.tencent.ibg.ipick.ui.view.login.LoginDialogBuilder;
import com.tencent.ibg.ipick.util.LocaleUtils;

/**
 * base activity, supports process dialog and page statistics
 */
public class BaseAppActivity extends FragmentActivity implements
		DialogController {

	private static final String DIALOG_STYLE = "DIALOG_STYLE";//Dialog类型
	private static final String DIALOG_MSG = "DIALOG_MSG";//Dialog展示内容
	private static final String DIALOG_BUNDLE = "DIALOG_BUNDLE";
	private static final int ID_LOADING_DIALOG = 1;//LoadingDialog ID

	//Dialog自动消失时间
	private static final int LENGTH_LONG = 1500;//长 --> 1.5s
	private static final int LENGTH_SHORT = 1000;//短 --> 1s

	public Boolean isAlive;//Activity是否活着

	public LoadingDialog mDialog;//Loading Dialog
	private Bundle mDialogInfo;//dialog展示内容

	protected LoginDialogBuilder mLoginDialog;//登陆Dialog
	
	public static final int ANIMATE_DURATION = 300;

	@Override
	protected void onResume() {
		super.onResume();
		PageTracking.beginActivityPage(this);
		// 尝试有序弹窗
		LogicManagerProvider.getAlertLogicManager().showAlert(this, true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		PageTracking.endActivityPage(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		LogicManagerProvider.getAppStateLogicManager().refreshAppState();
	}

	@Override
	protected void onStart() {
		super.onStart();
		LogicManagerProvider.getAppStateLogicManager().onAppLaunched();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isAlive = true;
		if (savedInstanceState != null) {
			mDialogInfo = savedInstanceState.getBundle(DIALOG_BUNDLE);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBundle(DIALOG_BUNDLE, mDialogInfo);
	}

	/**
	 * Builds the dialog only while mDialog is null and returns the cached one afterwards. Explicit
	 * args take priority; otherwise the saved mDialogInfo supplies the message and style, which
	 * restores the dialog after recreation.
	 */
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {

		if (mDialog == null) {
			switch (id) {
			case ID_LOADING_DIALOG:
				mDialog = new LoadingDialog(this);
				if (args == null) {
					args = mDialogInfo;
				}
				if (args != null) {
					mDialog.setMessage(args.getString(DIALOG_MSG));
					mDialog.setStatus(args.getInt(DIALOG_STYLE));
				}
				break;
			}
		}
		return mDialog;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// hosts whose showDialog calls only this form build the dialog from the kept info too
		return onCreateDialog(id, mDialogInfo);
	}

	@Override
	public void showProgressDialog(String msg) {
		if (isAlive && !isFinishing()) {
			// loading style
			handleDialog("", 0);
		}
	}

	@Override
	public void showSuccessDialog(String msg) {
		if (isAlive && !isFinishing()) {
			// success style
			handleDialog(msg, 1);
			dismissDialogDelay(msg);
		}
	}

	@Override
	public void showFailDialog(String msg) {
		if (isAlive && !isFinishing()) {
			// fail style
			handleDialog(msg, 2);
			dismissDialogDelay(msg);
		}
	}

	/**
	 * The first call passes the info as args so that onCreateDialog builds the dialog from it.
	 * Once the dialog exists it is updated in place, and showDialog(id) only shows it again,
	 * because the platform calls onCreateDialog just once per id. mDialogInfo is rebuilt in both
	 * cases, so saved state carries the latest style and message.
	 */
	private void handleDialog(String msg, int style) {
		if (mDialog == null) {
			mDialogInfo = new Bundle();
			mDialogInfo.putInt(DIALOG_STYLE, style);
			mDialogInfo.putString(DIALOG_MSG, msg);
			showDialog(ID_LOADING_DIALOG, mDialogInfo);
		} else {
			mDialog.setStatus(style);
			mDialog.setMessage(msg);
			mDialogInfo = new Bundle();
			mDialogInfo.putInt(DIALOG_STYLE, style);
			mDialogInfo.putString(DIALOG_MSG, msg);
			showDialog(ID_LOADING_DIALOG);
		}
	}

	@Override
	public void dismissDialog() {
		// dismissDialog(id) throws for an id that was never shown, so it is called only when the
		// dialog exists and is showing.
		if (mDialog != null && mDialog.isShowing()) {
			dismissDialog(ID_LOADING_DIALOG);
		}
	}

	/**
	 * 展示Dialog n ms自动消失
	 * 
	 * @param msg
	 */
	public void dismissDialogDelay(String msg) {
		// Example: with locale tag en, a 25-character message waits 1500 ms and a 15-character one
		// waits 1000 ms. With zh the cutoff is 10 characters. Any other locale, or an empty
		// message, waits 1000 ms.
		int time = LENGTH_SHORT;
		if (!TextUtils.isEmpty(msg)
				&& (("zh".equals(LocaleUtils.getCurrentLocaleTag()) && msg
						.length() > 10) || ("en".equals(LocaleUtils
						.getCurrentLocaleTag()) && msg.length() > 20))) {
			time = LENGTH_LONG;
		}
		Handler handler = new Handler();
		// new Handler() binds to the calling thread's looper, so this must run on a thread that
		// has one, such as the UI thread.
		handler.postDelayed(new DismissDialogRunnable(this, handler), time);
	}

	/**
	 * Finish this Activity after a delay.
	 */
	public void finishDelay() {
		Handler handler = new Handler();
		handler.postDelayed(new FinishActivityRunnable(this, handler),
				LENGTH_SHORT);
	}

	@Override
	protected void onDestroy() {
		if (mDialog != null) {
			// removeDialog drops the managed dialog from the activity, and nulling mDialog makes
			// later calls treat it as absent.
			removeDialog(ID_LOADING_DIALOG);
			mDialog = null;
		}
		isAlive = false;
		super.onDestroy();
	}

	public void finishWithAnim() {
		finish();
		// Must come right after finish so that the right-push animations replace the default exit
		// transition.
		overridePendingTransition(R.anim.anim_push_right_in, R.anim.anim_push_right_out);
		
	}

	/**
	 * set whether this dialog can be canceled.
	 */
	public void setDialogCancelable(boolean cancelable) {
		// With no dialog yet this does nothing, and a dialog created later does not pick the
		// setting up.
		if (mDialog != null) {
			mDialog.setCancelable(cancelable);
		}
	}

	public LoginDialogBuilder getmLoginDialog() {
		return mLoginDialog;
	}

	public void setmLoginDialog(LoginDialogBuilder mLoginDialog) {
		this.mLoginDialog = mLoginDialog;
	}
}
