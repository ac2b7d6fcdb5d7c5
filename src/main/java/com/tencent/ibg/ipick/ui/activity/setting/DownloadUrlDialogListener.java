/*
 * Acts on the update dialog's confirm button: it reads the download URL from the activity's update
 * info, builds a view intent for it and, if any installed activity can handle that intent, passes
 * the intent, the matching activities and the URI to the activity's launchStoreIntent. When no
 * handler is found, it shows the no-market tip as a toast instead.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.view.toast.ToastUtil;
import com.tencent.ibg.ipick.util.LocaleUtils;

import java.util.List;

/**
 * Update dialog listener, opens the download url in a matching app
* <br>module: DownloadUrlDialogListener
 */
class DownloadUrlDialogListener implements android.content.DialogInterface.OnClickListener {
    final SettingActivity activity;

    DownloadUrlDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        String downloadUrl = activity.updateInfo.getmDownloadUrl();
        // An empty URL gets the same tip as finding no handler.
        if (!StringUtil.isEmpty(downloadUrl)) {
            Uri uri = Uri.parse(downloadUrl);
            if (uri != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // MATCH_DEFAULT_ONLY counts only activities that accept the default category, the
                // same set startActivity could resolve for this intent.
                List<ResolveInfo> activities = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if ((activities != null) && (activities.size() > 0)) {
                    activity.launchStoreIntent(intent, activities, uri);
                } else {
                    ToastUtil.showSuccess(activity, LocaleUtils.getString(R.string.common_no_market_tip));
                }
            }
        } else {
            ToastUtil.showSuccess(activity, LocaleUtils.getString(R.string.common_no_market_tip));
        }
    }
}
