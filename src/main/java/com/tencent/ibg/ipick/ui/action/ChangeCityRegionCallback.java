/*
 * Receives the result of a region switch started by ChangeCityActionPerformer. Both outcomes first
 * dismiss the activity's progress dialog. On failure it shows a non-cancelable alert. The retry
 * button calls the performer's requestChangeCity again, through ChangeCityConfirmListener, with
 * the failed city id and locale tag, while the cancel button just closes the alert.
 */
package com.tencent.ibg.ipick.ui.action;

import android.app.AlertDialog;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.region.callback.RegionSwitchCallback;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.util.LocaleUtils;

class ChangeCityRegionCallback
    implements RegionSwitchCallback {

    /**
     * Performer that started the region switch; used again on retry.
     */
    final ChangeCityActionPerformer performer;

    /**
     * Activity that shows the progress and failure dialogs, and that is passed back on retry.
     */
    final BaseAppActivity activity;

    ChangeCityRegionCallback(ChangeCityActionPerformer performer, BaseAppActivity activity) {
        this.performer = performer;
        this.activity = activity;
    }

    @Override
    public void onRegionSwitched() {
        activity.dismissDialog();
    }

    @Override
    public void onRegionSwitchFailed(final String cityId, final String localeTag) {
        activity.dismissDialog();
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(LocaleUtils.getString(R.string.change_city_failed))
                .setPositiveButton(LocaleUtils.getString(R.string.retry),
                        new ChangeCityConfirmListener(this, cityId, localeTag)).setNegativeButton(
                LocaleUtils.getString(R.string.cancel),null)
                .create();
        // The user has to pick retry or cancel, because the back key cannot dismiss the alert.
        dialog.setCancelable(false);
        dialog.show();
    }
}
