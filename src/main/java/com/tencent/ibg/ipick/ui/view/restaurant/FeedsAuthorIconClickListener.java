/*
 * Opens the "userfeeds" action for the author of a feeds item when the author's icon is clicked.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.text.TextUtils;
import android.view.View;

import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;

class FeedsAuthorIconClickListener implements View.OnClickListener {
    final RestaurantInfoConfigFeedsItemView view;

    FeedsAuthorIconClickListener(RestaurantInfoConfigFeedsItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // feedsInfo must be set; the author id is read at click time.
        String authorId = this.view.feedsInfo.getmAuthorId();
        // TextUtils.isEmpty treats null and "" alike, so an item without an author id makes the
        // click do nothing.
        if(!TextUtils.isEmpty(authorId)) {
            ActionPerformerFactory.performAction("userfeeds", authorId, this.view.getContext());
        }

    }
}
