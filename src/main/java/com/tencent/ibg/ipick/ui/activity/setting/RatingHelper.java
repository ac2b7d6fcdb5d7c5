/*
 * Drives the in-app rating flow. promptRating asks the setting logic manager whether to prompt,
 * shows the enjoy dialog only on the googleplay channel, then marks the rating as shown and no
 * longer needed. The dialog listeners chain the rest: enjoy leads to the feedback or rate dialog,
 * feedback opens SettingFeedBackActivity, and rate opens the store page.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.ui.view.setting.SettingAlertDialog;
import com.tencent.ibg.ipick.util.ChannelUtil;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.SettingsStore;

public class RatingHelper {

	public static void promptRating(Context context){
		if(LogicManagerProvider.getSettingLogicManager().shouldShowRating()){
		    // On any other channel no dialog appears, yet the two flags below are still set, so
		    // the prompt is spent there too.
		    if("googleplay".equals(ChannelUtil.getChannel())){
		        showEnjoyDialog(context);
		    }

			SettingsStore.setOpenedShowRating(true);
			SettingsStore.setNeedShowRating(false);
		}
	}

	private static void showEnjoyDialog(Context context){
		SettingAlertDialog dialog = new SettingAlertDialog();
		dialog.setClickListener(new EnjoyDialogListener(context));

		dialog.showDialog(context, LocaleUtils.getString(R.string.setting_enjoy_title)
				, LocaleUtils.getString(R.string.setting_enjoy_confirm), LocaleUtils.getString(R.string.setting_enjoy_ipick));
	}

	/**
	 * Package-private so EnjoyDialogListener can open it after a negative answer.
	 */
	static void showFeedbackDialog(Context context){
		SettingAlertDialog feedbackDialog = new SettingAlertDialog();
		feedbackDialog.setClickListener(new FeedbackDialogListener(context));

		feedbackDialog.showDialog(context, LocaleUtils.getString(R.string.setting_feedback_title)
				, LocaleUtils.getString(R.string.default_ok), LocaleUtils.getString(R.string.setting_rating_cancel));
	}

	/**
	 * Package-private so EnjoyDialogListener can open it after a positive answer.
	 */
	static void showRateDialog(Context context){
		SettingAlertDialog rateDialog = new SettingAlertDialog();
		rateDialog.setClickListener(new RatingDialogListener(context));

		rateDialog.showDialog(context, LocaleUtils.getString(R.string.setting_rate_title)
				, LocaleUtils.getString(R.string.default_ok), LocaleUtils.getString(R.string.setting_rating_cancel));
	}

	/**
	 * Launches SettingFeedBackActivity with plain startActivity from the given context.
	 */
	protected static void openFeedback(Context context){
		Intent feedbackIntent = new Intent(context, SettingFeedBackActivity.class);
		context.startActivity(feedbackIntent);
	}

	protected static void openStore(Context context){
		// The app's own package name is appended to either store link, so the page opened is this
		// app's listing.
		String packageName = context.getPackageName();
		String uri;
		try {
			// getPackageInfo throws when the com.android.vending package is missing, which sends
			// control to the web link below; any other exception does the same.
			context.getPackageManager().getPackageInfo("com.android.vending", 0);

			uri = "market://details?id=" + packageName;
		}
		catch (Exception e) {
			uri = "https://play.google.com/store/apps/details?id=" + packageName;
		}

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		// FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context;
		// CLEAR_WHEN_TASK_RESET drops the store screen from the task when that task is reset.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

		context.startActivity(intent);
	}
}
