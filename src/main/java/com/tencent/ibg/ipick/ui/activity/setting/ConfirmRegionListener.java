/*
 * Handles a dialog button on the start-up region chooser by showing a progress dialog with the
 * language-change text, then asking the region logic manager to locate and fetch location info for
 * that activity with false; the pressed button is not checked.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import android.content.DialogInterface;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.util.LocaleUtils;

class ConfirmRegionListener implements DialogInterface.OnClickListener {
    final RegionChooseOnAppStartActivity activity;

    ConfirmRegionListener(RegionChooseOnAppStartActivity activity){
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.showProgressDialog(LocaleUtils.getString(R.string.change_language_process));
        LogicManagerProvider.getRegionLogicManager().locateAndFetchLocationInfo(activity, false);
    }
}
