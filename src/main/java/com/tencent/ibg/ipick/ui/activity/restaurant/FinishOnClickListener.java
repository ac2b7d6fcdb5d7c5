/*
 * Dialog button handler that closes the post-feed screen with the same slide-down exit animation,
 * whichever button was pressed.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import android.content.DialogInterface;

import com.tencent.ibg.ipick.R;

class FinishOnClickListener implements DialogInterface.OnClickListener {
    final PostNewFeedsActivity activity;

    FinishOnClickListener(PostNewFeedsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        activity.overridePendingTransition(R.anim.none_anim, R.anim.slide_out_to_bottom);
    }
}
