package com.tencent.ibg.ipick.ui.activity.entry;

import com.tencent.ibg.ipick.ui.view.swipelistview.SwipeListListener;

/**
 * Row taps on the nearby list open the restaurant detail.
 */
class ListScrollListener extends SwipeListListener {

    final NearByEntryLazyFragment fragment;

    ListScrollListener(NearByEntryLazyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // List positions include one header row; subtracting 1 gives the adapter index.
        fragment.openRestaurantDetail(position - 1);
    }
}
