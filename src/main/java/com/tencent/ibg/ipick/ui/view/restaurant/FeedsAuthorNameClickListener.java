/*
 * Opens the "userfeeds" action for the author of a feeds item when the author's name is clicked.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.text.TextUtils;
import android.view.View;

import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;

class FeedsAuthorNameClickListener implements View.OnClickListener {
    final RestaurantInfoConfigFeedsItemView view;

    FeedsAuthorNameClickListener(RestaurantInfoConfigFeedsItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // feedsInfo must be set before the click; its author id is read each time.
        String authorId = this.view.feedsInfo.getmAuthorId();
        // Null or empty author ids are skipped, since TextUtils.isEmpty covers both.
        if(!TextUtils.isEmpty(authorId)) {
            ActionPerformerFactory.performAction("userfeeds", authorId, this.view.getContext());
        }

    }
}
