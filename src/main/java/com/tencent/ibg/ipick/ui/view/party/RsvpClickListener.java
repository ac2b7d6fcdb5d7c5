/*
 * Sends the user's RSVP for the displayed party when the confirmation dialog is accepted. The
 * view's pendingState picks both the reply option and the analytics label, for example
 * RELATION_MAYBE maps to REPLY_OPTION_MAYBE and "maybe". The reply goes to the party logic manager
 * with the view's request listener, which receives the result.
 */
package com.tencent.ibg.ipick.ui.view.party;

import android.content.DialogInterface;

import com.tencent.ibg.ipick.analytics.AnalyticsTracker;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.party.database.module.PartyUserRelation;

class RsvpClickListener implements DialogInterface.OnClickListener {
    final PartyDetailView detailView;

    RsvpClickListener(PartyDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If pendingState matches none of the three cases, no analytics event is reported and 0 is
        // sent as the reply option.
        int replyOption = 0;

        switch (detailView.pendingState) {
            case PartyUserRelation.RELATION_NO:
                replyOption = PartyUserRelation.REPLY_OPTION_NO;
                AnalyticsTracker.getInstance().reportPartyRsvp(detailView.getContext(), detailView.partyDetail.getmPartyId(), "refuse");
                break;
            case PartyUserRelation.RELATION_YES:
                replyOption = PartyUserRelation.REPLY_OPTION_YES;
                AnalyticsTracker.getInstance().reportPartyRsvp(detailView.getContext(), detailView.partyDetail.getmPartyId(), "accept");
                break;
            case PartyUserRelation.RELATION_MAYBE:
                replyOption = PartyUserRelation.REPLY_OPTION_MAYBE;
                AnalyticsTracker.getInstance().reportPartyRsvp(detailView.getContext(), detailView.partyDetail.getmPartyId(), "maybe");
                break;
        }
        LogicManagerProvider.getPartyLogicManager().replyParty(detailView.partyDetail.getmPartyId(), replyOption, "", detailView.requestListener);
    }
}
