/*
 * Handles the retry button for a failed city switch. A click calls requestChangeCity on the owning
 * callback's performer, passing the same activity, city id and locale tag. This starts a new
 * switch that goes through the same callback flow.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.DialogInterface;

class ChangeCityConfirmListener
    implements DialogInterface.OnClickListener {

    final ChangeCityRegionCallback owner;

    final String cityId;

    final String localeTag;

    ChangeCityConfirmListener(ChangeCityRegionCallback owner, String cityId, String localeTag) {
        this.owner = owner;
        this.cityId = cityId;
        this.localeTag = localeTag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.performer.requestChangeCity(owner.activity, cityId, localeTag);
    }
}
