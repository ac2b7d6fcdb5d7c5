/*
 * Receives row events from the swipe list on the search result screen and routes them to the
 * activity. Clicks either select or open a restaurant, depending on the activity's mode. Opening a
 * row by swipe records a statistics event for that restaurant. The start, end, close and
 * check-state callbacks only defer to the base class.
 */
package com.tencent.ibg.ipick.ui.activity.search;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.ui.view.swipelistview.SwipeListListener;

/**
 * ListView滑动监听器
 */
class SearchSwipeListener extends SwipeListListener {

    final SearchResultListActivity activity;

    SearchSwipeListener(final SearchResultListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        position = position - 1; // 有header的情况下，要减去一个
        // 如果是饭店选择列表视图
        if(activity.isRestaurantTypeMode) {
            // In restaurant-picking mode the shifted index chooses the returned restaurant;
            // otherwise it opens that restaurant's details.
            activity.returnSelectedRestaurant(position);
        } else {
            activity.openRestaurantDetail(position);
        }
    }

    @Override
    public void onSwipeStart() {
        super.onSwipeStart();
    }

    @Override
    public void onSwipeEnd() {
        super.onSwipeEnd();
    }

    @Override
    public void onClosed(int position, boolean fromRight) {
        super.onClosed(position, fromRight);
    }

    @Override
    public void onOpened(int position, boolean fromRight) {
        super.onOpened(position, fromRight);

        // 记录滑开事件
        if(activity.adapter instanceof SearchResultAdapter2) {
            // Shifted by one for the header as in onItemClick; only rows of a SearchResultAdapter2
            // are reported, with the "SlideOpen" action.
            RestaurantSummary restaurantSummary = ((SearchResultAdapter2)activity.adapter).getRestaurantAt(position-1);
            if(restaurantSummary!=null) {
                LogicManagerProvider.getStatLogicManager().reportSearchListButtonClick(restaurantSummary.getmRestaurantId(), "SlideOpen");
            }
        }
    }

    @Override
    public void onCheckStateChanged(int start, int end, boolean checked) {
        super.onCheckStateChanged(start, end, checked);
    }
}
