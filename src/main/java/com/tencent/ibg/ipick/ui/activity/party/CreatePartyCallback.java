/*
 * Turns party create and update results from the party logic layer into actions on the owning
 * CreatePartyActivity. A created party opens its detail screen, and either failure shows a
 * localized failure dialog. A successful update shows a success dialog, sets RESULT_OK and closes
 * the activity after a delay.
 */
package com.tencent.ibg.ipick.ui.activity.party;

import android.app.Activity;

import com.tencent.ibg.ipick.logic.party.callback.PartyCallbackAdapter;
import com.tencent.ibg.ipick.logic.party.database.module.PartyDetail;
import com.tencent.ibg.ipick.util.LocaleUtils;

class CreatePartyCallback extends PartyCallbackAdapter {

    final CreatePartyActivity activity;

    CreatePartyCallback(CreatePartyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreated(PartyDetail partyDetail) {
        this.activity.openPartyDetail(partyDetail.getmPartyId());
    }

    @Override
    public void onCreateFailed() {
        this.activity.showFailDialog(LocaleUtils.getString(2131100002));
    }

    @Override
    public void onUpdateFailed(String partyId) {
        this.activity.showFailDialog(LocaleUtils.getString(2131100023));
    }

    @Override
    public void onUpdated(PartyDetail partyDetail) {
        this.activity.showSuccessDialog(LocaleUtils.getString(2131100025));
        // RESULT_OK is set before finishDelay so that the result is already in place when the
        // activity closes and reports back to the screen that launched it.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finishDelay();
    }
}
