/*
 * Positive button of the update dialog: it dismisses the dialog and reads the download URL from
 * the update info. If the URL is non-empty and some activity can view it, it passes the VIEW
 * intent and the matching activities to MainActivity.launchUpdateIntent.
 */
package com.tencent.ibg.ipick.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;

import java.util.List;

class DownloadClickListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	DownloadClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		String urlstr = LogicManagerProvider.getSettingLogicManager().getUpdateInfo().getmDownloadUrl();
		if (!StringUtil.isEmpty(urlstr)) {
			Uri mUri = Uri.parse(urlstr);
			Intent viewIntent = new Intent("android.intent.action.VIEW", mUri);
			// MATCH_DEFAULT_ONLY keeps only activities that accept a plain startActivity. An empty
			// or null result means nothing can open the URL, so the click does nothing.
			List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(viewIntent, PackageManager.MATCH_DEFAULT_ONLY);
			if (list != null && list.size() > 0) {
				activity.launchUpdateIntent(viewIntent, list);
			}
		}
	}

}
