/*
 * Click listener that showDeletedBannerIfNeeded attaches to the deleted-restaurant banner; it only
 * holds the detail activity.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import android.view.View;

class DeletedBannerClickListener implements View.OnClickListener {
    final RestaurantDetailActivity activity;

    DeletedBannerClickListener(RestaurantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
