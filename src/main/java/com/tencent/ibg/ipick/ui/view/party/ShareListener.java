/*
 * Reports party share analytics for the detail view's party as the share dialog moves through its
 * stages: "wechat" when sharing starts, "facebook" on success and "cancel" when the dialog is
 * dismissed. The prepare, cancel, failure and show callbacks do nothing.
 */
package com.tencent.ibg.ipick.ui.view.party;

import com.tencent.ibg.ipick.analytics.AnalyticsTracker;
import com.tencent.ibg.ipick.ui.view.share.ShareDialog;
import com.tencent.ibg.ipick.ui.view.share.ShareDialogListener;

class ShareListener implements ShareDialogListener {
    final PartyDetailView detailView;

    ShareListener(PartyDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onPrepareShare(ShareDialog dialog) {
    }

    @Override
    public void onStartShare(ShareDialog dialog) {
        // The party id is read at call time, so detailView.partyDetail must be set before any
        // share event.
        AnalyticsTracker.getInstance().reportPartyShare(detailView.getContext(), detailView.partyDetail.getmPartyId(), "wechat");
    }

    @Override
    public void onShareCancel(ShareDialog dialog) {
    }

    @Override
    public void onShareSuccess(ShareDialog dialog) {
        AnalyticsTracker.getInstance().reportPartyShare(detailView.getContext(), detailView.partyDetail.getmPartyId(), "facebook");
    }

    @Override
    public void onShareFailure(ShareDialog dialog) {
    }

    @Override
    public void onDialogShow(ShareDialog dialog) {
    }

    @Override
    public void onDialogDismiss(ShareDialog dialog) {
        AnalyticsTracker.getInstance().reportPartyShare(detailView.getContext(), detailView.partyDetail.getmPartyId(), "cancel");
    }
}
