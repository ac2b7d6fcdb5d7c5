/*
 * Switches the enclosing screen to its "review" tab when any item in the feeds list is clicked.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.ibg.ipick.ui.widget.scrolltabviewpager.TabTitleListener;

class FeedsItemClickListener implements AdapterView.OnItemClickListener {
    final RestaurantInfoConfigFeedsItemView view;

    FeedsItemClickListener(RestaurantInfoConfigFeedsItemView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // Nothing happens unless the view's context implements TabTitleListener.
        if(this.view.getContext() instanceof TabTitleListener) {
            ((TabTitleListener)this.view.getContext()).onTabTitleChanged("review");
        }

    }
}
