/*
 * Calls setupList on SettingRegionChooseActivity when the dialog button it is attached to is
 * clicked; the which argument is ignored.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import android.content.DialogInterface;

class RegionChooseCancelListener implements DialogInterface.OnClickListener{

    final SettingRegionChooseActivity activity;

    RegionChooseCancelListener(SettingRegionChooseActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setupList();
    }
}
