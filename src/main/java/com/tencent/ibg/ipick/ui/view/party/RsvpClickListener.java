package com.tencent.ibg.ipick.ui.view.party;

import android.content.DialogInterface;

import com.tencent.ibg.ipick.analytics.AnalyticsTracker;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;

class RsvpClickListener implements DialogInterface.OnClickListener {
    final PartyDetailView detailView;

    RsvpClickListener(PartyDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Maps pendingState to a reply code: 0 sends 2 (refuse), 1 sends 1 (accept), 2 sends 3
        // (maybe). Any other state sends 0 and reports no analytics event.
        int replyOption = 0;

        switch (detailView.pendingState) {
            case 0:
                replyOption = 2;
                AnalyticsTracker.getInstance().reportPartyRsvp(detailView.getContext(), detailView.partyDetail.getmPartyId(), "refuse");
                break;
            case 1:
                replyOption = 1;
                AnalyticsTracker.getInstance().reportPartyRsvp(detailView.getContext(), detailView.partyDetail.getmPartyId(), "accept");
                break;
            case 2:
                replyOption = 3;
                AnalyticsTracker.getInstance().reportPartyRsvp(detailView.getContext(), detailView.partyDetail.getmPartyId(), "maybe");
                break;
        }
        // The reply is sent with an empty message in every case.
        LogicManagerProvider.getPartyLogicManager().replyParty(detailView.partyDetail.getmPartyId(), replyOption, "", detailView.requestListener);
    }
}
