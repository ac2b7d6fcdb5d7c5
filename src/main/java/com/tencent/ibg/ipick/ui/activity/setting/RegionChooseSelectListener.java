/*
 * Holds a region code and name and passes them to submitRegion on the start-up region chooser when
 * its dialog button is clicked; the which argument is ignored.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import android.content.DialogInterface;

class RegionChooseSelectListener implements DialogInterface.OnClickListener {

    final RegionChooseOnAppStartActivity activity;
    final String regionCode;
    final String regionName;

    RegionChooseSelectListener(RegionChooseOnAppStartActivity activity, String regionCode, String regionName){
        this.activity = activity;
        this.regionCode = regionCode;
        this.regionName = regionName;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.submitRegion(regionCode, regionName);
    }
}
