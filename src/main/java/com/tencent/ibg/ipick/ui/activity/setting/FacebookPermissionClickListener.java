/*
 * Closes the Facebook permission screen on click, returning RESULT_OK with an empty Intent to an
 * activity that started it for a result.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class FacebookPermissionClickListener implements View.OnClickListener {
    final SettingFacebookPermissionActivity activity;

    FacebookPermissionClickListener(SettingFacebookPermissionActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent data = new Intent();
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
