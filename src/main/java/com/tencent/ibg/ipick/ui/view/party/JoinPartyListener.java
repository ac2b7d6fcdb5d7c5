package com.tencent.ibg.ipick.ui.view.party;

import android.content.DialogInterface;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;

/**
 * Cancels the displayed party when the cancel confirmation is accepted. The result comes back
 * through the detail view's request listener.
 */
class JoinPartyListener implements DialogInterface.OnClickListener {
    final PartyDetailView detailView;

    JoinPartyListener(PartyDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LogicManagerProvider.getPartyLogicManager().cancelParty(detailView.partyDetail.getmPartyId(), detailView.requestListener);
    }
}
