/*
 * Closes the given UserPhotoListActivity by calling its finish method each time the view this
 * listener is attached to is clicked.
 */
package com.tencent.ibg.ipick.ui.activity.user.photo;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final UserPhotoListActivity activity;

    FinishClickListener(UserPhotoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
