/*
 * Switches the enclosing screen to its "review" tab when the feeds view's review control is
 * clicked, if the context supports tab changes.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.view.View;

import com.tencent.ibg.ipick.ui.widget.scrolltabviewpager.TabTitleListener;

class FeedsViewReviewClickListener implements View.OnClickListener {
    final RestaurantInfoConfigFeedsView view;

    FeedsViewReviewClickListener(RestaurantInfoConfigFeedsView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if(this.view.getContext() instanceof TabTitleListener) {
            ((TabTitleListener)this.view.getContext()).onTabTitleChanged("review");
        }

    }
}
