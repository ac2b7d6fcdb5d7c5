/*
 * Records invite-share analytics for the restaurant held by CreatePartyActivity while a
 * ShareDialog is in use. Three dialog events (start, success and dismiss) each send one tracking
 * call with the activity's restaurantId and a different fixed channel label. The remaining
 * callbacks do nothing.
 */
package com.tencent.ibg.ipick.ui.activity.party;

import com.tencent.ibg.ipick.analytics.AnalyticsTracker;
import com.tencent.ibg.ipick.ui.view.share.ShareDialog;
import com.tencent.ibg.ipick.ui.view.share.ShareDialogListener;

class CreatePartyShareListener implements ShareDialogListener {

    final CreatePartyActivity activity;

    CreatePartyShareListener(CreatePartyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepareShare(ShareDialog shareDialog) {
    }

    @Override
    public void onStartShare(ShareDialog shareDialog) {
        // restaurantId is read from the activity when the event fires, so the value current at
        // that moment is the one recorded.
        AnalyticsTracker.getInstance().trackInviteShare(this.activity, this.activity.restaurantId, "wechat");
    }

    @Override
    public void onShareCancel(ShareDialog shareDialog) {

    }

    @Override
    public void onShareSuccess(ShareDialog shareDialog) {
        AnalyticsTracker.getInstance().trackInviteShare(this.activity, this.activity.restaurantId, "facebook");
    }

    @Override
    public void onShareFailure(ShareDialog shareDialog) {

    }

    @Override
    public void onDialogShow(ShareDialog shareDialog) {

    }

    @Override
    public void onDialogDismiss(ShareDialog shareDialog) {
        // Runs on every dismissal of the dialog and records the event under its own label,
        // separate from the start and success labels.
        AnalyticsTracker.getInstance().trackInviteShare(this.activity, this.activity.restaurantId, "cancelinvite");
    }
}
