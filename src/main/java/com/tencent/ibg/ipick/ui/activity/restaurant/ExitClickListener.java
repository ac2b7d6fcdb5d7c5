/*
 * Click handler that calls loadPicture on the Full360Activity it was created with.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import android.view.View;

class ExitClickListener
        implements View.OnClickListener {
    final Full360Activity activity;

    ExitClickListener(Full360Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadPicture();
    }
}
