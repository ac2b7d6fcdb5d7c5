/*
 * Click handler on the bubble view that closes the owning GuidanceTipsPopup by calling dismiss on
 * its shared popup field.
 */
package com.tencent.ibg.ipick.ui.view.guidance;

import android.view.View;

class TipsClickListener implements View.OnClickListener {
    final GuidanceTipsPopup owner;

    TipsClickListener(GuidanceTipsPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.popup.dismiss();

    }
}
