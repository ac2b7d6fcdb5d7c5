/*
 * Receives the outcome of a party-detail request on behalf of PartyDetailAdapter. On success it
 * stores the detail in the adapter, passes it to CalendarUtil.updatePartyEvent, shows a toast
 * chosen by the returned code and refreshes the list. On failure it shows a failure dialog when
 * the adapter's context can host one. Both paths first call the adapter listener's onLoadMore.
 */
package com.tencent.ibg.ipick.ui.activity.party;

import com.tencent.ibg.ipick.logic.party.callback.PartyCallbackAdapter;
import com.tencent.ibg.ipick.logic.party.database.module.PartyDetail;
import com.tencent.ibg.ipick.util.CalendarUtil;
import com.tencent.ibg.ipick.util.CustomToast;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;

class PartyDetailCallback extends PartyCallbackAdapter {
    final PartyDetailAdapter owner;

    PartyDetailCallback(PartyDetailAdapter partyDetailAdapter) {
        this.owner = partyDetailAdapter;
    }

    @Override
    public void onDetailLoaded(PartyDetail partyDetail) {
        // The adapter's listener is notified on both outcomes, here and in onDetailFailed.
        this.owner.listener.onLoadMore();
        // Stored before the calendar update and the final notifyDataSetChanged, so both of them
        // see the new detail.
        this.owner.partyDetail = partyDetail;
        // negative results are reported as errors, positive ones as successes
        switch (CalendarUtil.updatePartyEvent(this.owner.partyDetail)){
            case -2:
                CustomToast.makeToast(owner.detailContext).showError(LocaleUtils.getString(2131099993));
                break;
            case -1:
                CustomToast.makeToast(owner.detailContext).showError(LocaleUtils.getString(2131099997));
                break;
            case 1:
                CustomToast.makeToast(owner.detailContext).showSuccess(LocaleUtils.getString(2131099998));
                break;
            case 2:
                CustomToast.makeToast(owner.detailContext).showSuccess(LocaleUtils.getString(2131099996));
                break;
            // Any other code, for example 0, shows no toast.
            default:
        }

        this.owner.notifyDataSetChanged();
    }

    @Override
    public void onDetailFailed(String partyId) {
        this.owner.listener.onLoadMore();
        // Only a context that implements DialogController gets a dialog; any other context shows
        // nothing here.
        if (this.owner.detailContext instanceof DialogController) {
            ((DialogController) this.owner.detailContext).showFailDialog(LocaleUtils.getString(2131100275));
        }
        // The failure is passed on to the base callback after the UI handling.
        super.onDetailFailed(partyId);
    }
}
