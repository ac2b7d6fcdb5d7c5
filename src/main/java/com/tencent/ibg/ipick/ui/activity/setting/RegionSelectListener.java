/*
 * Holds a region code and name and passes them to selectRegion on SettingRegionChooseActivity when
 * its dialog button is clicked; the which argument is ignored.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import android.content.DialogInterface;

class RegionSelectListener implements DialogInterface.OnClickListener {

    final SettingRegionChooseActivity activity;
    final String regionCode;
    final String regionName;

    RegionSelectListener(SettingRegionChooseActivity activity, String regionCode, String regionName) {
        this.activity = activity;
        this.regionCode = regionCode;
        this.regionName = regionName;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.selectRegion(regionCode, regionName);
    }
}
