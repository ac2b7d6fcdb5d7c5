/*
 * Forwards a tap on any grid item to the restaurant feeds view's onGridItemClick, whatever item,
 * position or id was tapped.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.view.View;
import android.widget.AdapterView;

class RestaurantFeedsItemClickListener implements AdapterView.OnItemClickListener {
    final RestaurantFeedsInfoView view;

    RestaurantFeedsItemClickListener(RestaurantFeedsInfoView restaurantFeedsInfoView) {
        view = restaurantFeedsInfoView;
    }

    public void onItemClick(AdapterView adapterview, View view1, int i, long l) {
        view.onGridItemClick();
    }
}
