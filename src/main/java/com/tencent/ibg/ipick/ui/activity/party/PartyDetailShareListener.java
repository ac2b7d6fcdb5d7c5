/*
 * Sends party-share analytics for the party shown in PartyDetailActivity while a ShareDialog is
 * open. Start, success and dismiss events each record the party id under a different fixed label,
 * using the application context. The other callbacks do nothing.
 */
package com.tencent.ibg.ipick.ui.activity.party;

import com.tencent.ibg.ipick.analytics.AnalyticsTracker;
import com.tencent.ibg.ipick.ui.view.share.ShareDialog;
import com.tencent.ibg.ipick.ui.view.share.ShareDialogListener;

class PartyDetailShareListener implements ShareDialogListener {
    final PartyDetailActivity activity;

    PartyDetailShareListener(PartyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepareShare(ShareDialog shareDialog) {
    }

    @Override
    public void onStartShare(ShareDialog shareDialog) {
        // The activity's partyDetail must be non-null whenever these events fire, because its id
        // is read directly at event time.
        AnalyticsTracker.getInstance().trackPartyShare(activity.getApplicationContext(),
                activity.partyDetail.getmPartyId(), "wechat");
    }

    @Override
    public void onShareCancel(ShareDialog shareDialog) {
    }

    @Override
    public void onShareSuccess(ShareDialog shareDialog) {
        AnalyticsTracker.getInstance().trackPartyShare(activity.getApplicationContext(),
                activity.partyDetail.getmPartyId(), "facebook");
    }

    @Override
    public void onShareFailure(ShareDialog shareDialog) {
    }

    @Override
    public void onDialogShow(ShareDialog shareDialog) {

    }

    @Override
    public void onDialogDismiss(ShareDialog shareDialog) {
        // Recorded on every dismissal of the dialog, under its own label.
        AnalyticsTracker.getInstance().trackPartyShare(activity.getApplicationContext(),
                activity.partyDetail.getmPartyId(), "cancel");
    }
}
