/*
 * Switches the enclosing screen to its "review" tab when the review area of a feeds item is
 * clicked.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.view.View;

import com.tencent.ibg.ipick.ui.widget.scrolltabviewpager.TabTitleListener;

class FeedsItemReviewClickListener implements View.OnClickListener {
    final RestaurantInfoConfigFeedsItemView view;

    FeedsItemReviewClickListener(RestaurantInfoConfigFeedsItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The context is checked at click time; contexts that do not implement TabTitleListener
        // ignore the click.
        if(this.view.getContext() instanceof TabTitleListener) {
            ((TabTitleListener)this.view.getContext()).onTabTitleChanged("review");
        }

    }
}
