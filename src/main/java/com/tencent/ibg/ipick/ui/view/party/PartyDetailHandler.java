/*
 * Reacts to the outcome of party requests for a PartyDetailView. Successful replies and
 * cancellations store the returned detail on the view and rebind it. A reply that leaves the
 * user's relation at RELATION_YES also shows a success dialog. Failures show the generic error
 * dialog, and failed updates and replies rebind the view from the detail held by the party logic
 * manager. Dialogs appear only when the view's context is a DialogController; otherwise failures
 * change nothing on screen beyond the rebinding.
 */
package com.tencent.ibg.ipick.ui.view.party;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.party.callback.PartyCallbackAdapter;
import com.tencent.ibg.ipick.logic.party.database.module.PartyDetail;
import com.tencent.ibg.ipick.logic.party.database.module.PartyUserRelation;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.util.LocaleUtils;

class PartyDetailHandler extends PartyCallbackAdapter {
    final PartyDetailView detailView;

    PartyDetailHandler(PartyDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onReplied(PartyDetail detailObj) {
        // A null result is ignored, leaving the view on its previous detail.
        if (detailObj != null) {
            detailView.partyDetail = detailObj;
            detailView.bind(detailView.partyDetail);

            // The success dialog appears only for RELATION_YES; any other relation state rebinds
            // without a dialog.
            if (detailView.partyDetail.getmRelation() != null
                    && detailView.partyDetail.getmRelation().getmState() == PartyUserRelation.RELATION_YES
                    && detailView.getContext() instanceof DialogController)
                ((DialogController) detailView.getContext()).showSuccessDialog(LocaleUtils.getString(R.string.action_success_rsvp));
        }
    }

    @Override
    public void onCancelled(PartyDetail detailObj) {
        if (detailObj != null) {
            detailView.partyDetail = detailObj;
            detailView.bind(detailView.partyDetail);
        }
    }

    @Override
    public void onUpdateFailed(String partyId) {
        super.onUpdateFailed(partyId);
        // The user always sees the generic error text.
        if (detailView.getContext() instanceof DialogController)
            ((DialogController) detailView.getContext()).showFailDialog(LocaleUtils.getString(R.string.error_unknown));
        // The stored detail for partyId is bound directly, without updating
        // detailView.partyDetail, so that field keeps its earlier value.
        PartyDetail detailObj = LogicManagerProvider.getPartyLogicManager().getPartyDetail(partyId);
        detailView.bind(detailObj);
    }

    @Override
    public void onCancelFailed(String partyId) {
        // The base handling runs first. onReplyFailed does not call the base implementation.
        super.onCancelFailed(partyId);
        if (detailView.getContext() instanceof DialogController)
            ((DialogController) detailView.getContext()).showFailDialog(LocaleUtils.getString(R.string.error_unknown));
    }

    @Override
    public void onReplyFailed(String partyId) {
        if (detailView.getContext() instanceof DialogController)
            ((DialogController) detailView.getContext()).showFailDialog(LocaleUtils.getString(R.string.error_unknown));

        PartyDetail detailObj = LogicManagerProvider.getPartyLogicManager().getPartyDetail(partyId);
        detailView.bind(detailObj);
    }
}
