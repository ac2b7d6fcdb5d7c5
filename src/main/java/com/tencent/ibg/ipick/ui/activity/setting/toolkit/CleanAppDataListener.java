/*
 * Positive-button handler of the clear-app-data confirmation dialog built in ToolKitActivity; it
 * ignores the button index and calls the activity's clearAppData.
 */
package com.tencent.ibg.ipick.ui.activity.setting.toolkit;

import android.content.DialogInterface;

class CleanAppDataListener implements DialogInterface.OnClickListener {
    final ToolKitActivity activity;

    CleanAppDataListener(ToolKitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.clearAppData();
        
    }
}
