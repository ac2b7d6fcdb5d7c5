package com.tencent.ibg.ipick.ui.view.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.util.LocaleUtils;

/**
 * tips显示管理类
 */
@SuppressLint("NewApi")
public class ToastUtil {
	/**
	 * One Toast is shared by all calls. It is built from the application context of the first
	 * caller only.
	 */
	static Toast toast = null;
	static Handler handler = new Handler();
	/**
	 * A single cancel task is shared by every show call; each call replaces its pending post.
	 */
	static Runnable hideTask = new ToastCancelTask();

	/**
	 * 短提示
	 *
	 * @param context
	 *            上文环境
	 * @param txt
	 *            文本内容
	 */
	public static void show(Context context, String txt) {
		showWithDuration(context, txt, 1000);
	}


	/**
	 *
	 *show toast with duration.
	 * @param txt  text in toast
	 * @param duration how long you want to show in millisecond
	 */

	public static void showWithDuration(Context context, String txt,
										int duration) {
		// longer texts are shown for 1500 ms
		boolean isZh = LocaleUtils.getCurrentLocaleTag().equals("zh");
		boolean isEn = LocaleUtils.getCurrentLocaleTag().equals("en");
		// Example: zh text of 11 characters or en text of 21 characters gets 1500 ms, replacing
		// the requested duration even if that was longer. Other locales keep the requested value.
		// A null txt throws here.
		if ((isZh && txt.length() > 10) || (isEn && txt.length() > 20)) {
			duration = 1500;
		}
		View toastLayout = LayoutInflater.from(context).inflate(
				R.layout.toast_txt, null);
		toastLayout.setAlpha(0.8f);
		TextView tv = (TextView) toastLayout.findViewById(R.id.toast_txt);
		tv.setText(txt);
		if (toast == null) {
			// The duration is also used to post hideTask, which cancels this toast.
			toast = Toast.makeText(context.getApplicationContext(), txt,
					duration);
		}
		if (toast != null) {
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			// The custom layout replaces the default view, so the text shown is the one set on tv.
			toast.setView(toastLayout);
			handler.removeCallbacks(hideTask);
			handler.postDelayed(hideTask, duration);
			toast.show();
		}
	}

	/**
	 * 短提示
	 *
	 * @param context
	 *            上文环境
	 * @param txt
	 *            文本内容
	 */
	public static void showSuccess(Context context, String txt) {
		showWithIcon(context, txt, true);
	}

	/**
	 * 短提示
	 *
	 * @param context
	 *            上文环境
	 * @param txt
	 *            文本内容
	 * @param isSuccess
	 *            是否显示成功徽标
	 */
	public static void showWithIcon(Context context, String txt,
			Boolean isSuccess) {
		showWithIconAndDuration(context, txt, isSuccess, 1000);
	}

	/**
	 * 创建自定义toast显示
	 *
	 * @param txt
	 *            文本
	 * @param isSuccess
	 *            是否显示成功徽标
	 * @param duration
	 *            显示时间
	 */
	public static void showWithIconAndDuration(Context context, String txt,
			Boolean isSuccess, int duration) {
		boolean isZh = LocaleUtils.getCurrentLocaleTag().equals("zh");
		boolean isEn = LocaleUtils.getCurrentLocaleTag().equals("en");
		// Same length rule as showWithDuration: long zh or en text forces 1500 ms.
		if ((isZh && txt.length() > 10) || (isEn && txt.length() > 20)) {
			duration = 1500;
		}
		View toastLayout = LayoutInflater.from(context).inflate(
				R.layout.toast_txt_ic, null);
		toastLayout.setAlpha(0.8f);
		TextView tv = (TextView) toastLayout.findViewById(R.id.toast_txt_ic_txt);
		ImageView img = (ImageView) toastLayout
				.findViewById(R.id.toast_txt_ic_img);
		tv.setText(txt);
		// isSuccess is a Boolean, so null throws on unboxing.
		if (isSuccess) {
			img.setBackgroundResource(R.drawable.toast_success);
		} else {
			img.setBackgroundResource(R.drawable.toast_fail);
		}
		if (toast == null) {
			toast = Toast.makeText(context.getApplicationContext(), txt,
					duration);
		}
		if (toast != null) {
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			toast.setView(toastLayout);
			// Each call replaces any earlier pending hide with a new one.
			handler.removeCallbacks(hideTask);
			handler.postDelayed(hideTask, duration);
			toast.show();
		}
	}

}
