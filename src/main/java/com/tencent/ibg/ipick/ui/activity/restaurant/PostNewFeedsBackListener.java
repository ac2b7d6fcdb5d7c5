package com.tencent.ibg.ipick.ui.activity.restaurant;

import com.tencent.ibg.ipick.ui.view.edittextwithnumber.BackPressedListener;

/**
 * Back pressed in the review text box leaves the post screen the same way as the Back key.
 */
class PostNewFeedsBackListener implements BackPressedListener {
    final PostNewFeedsActivity activity;

    PostNewFeedsBackListener(PostNewFeedsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackPressed() {
        activity.confirmExit();
    }
}
