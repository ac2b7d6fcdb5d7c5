/*
 * Click handler bound to one row of SearchRestaurantAdapter, acting on the type of item at that
 * row. A restaurant row or the no-choose row sets the adapter's chosen restaurant and starts the
 * delayed finish with a result. The search-tips row swaps the list for a loading placeholder and
 * requests page 1 for the adapter's keyword and location. An index past the end gives null from
 * getItemAt, so no branch runs.
 */
package com.tencent.ibg.ipick.ui.activity.search;

import android.view.View;

import com.tencent.ibg.ipick.logic.restaurant.database.module.ContentSearchLoadingItem;
import com.tencent.ibg.ipick.logic.restaurant.database.module.ContentSearchTipsItem;
import com.tencent.ibg.ipick.logic.restaurant.database.module.NoChooseRestItem;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;

/**
 * Item点击监听器
 */
class ItemClickListener implements View.OnClickListener {

    // Adapter实例
    final SearchRestaurantAdapter adapter;
    // 索引位置
    final int position;

    ItemClickListener(SearchRestaurantAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // 处理不同类型Item值点击操作
        if (adapter.getItemAt(position) instanceof RestaurantSummary) {

            adapter.chosenRestaurant = (RestaurantSummary) adapter.getItemAt(position);
            // The result Intent is filled during this call, so the choice changes made further
            // down do not alter the returned restaurant id; only the finish itself is delayed.
            adapter.finishWithChosenResult();

        } else if (adapter.getItemAt(position) instanceof NoChooseRestItem) {

            adapter.chosenRestaurant = null;
            adapter.finishWithChosenResult();

        } else if (adapter.getItemAt(position) instanceof ContentSearchTipsItem) {

            // 删除所有，然后显示loading数据项
            adapter.items.clear();
            adapter.items.add(new ContentSearchLoadingItem());

            // 加载第1页数据
            adapter.loadPage(adapter.keyword, adapter.latitude, adapter.longitude, 1);
        }

        // 处理第一项
        if (position == 0) {
            // This runs after every branch above: position 0 clears the choice, and any other
            // position still holding a restaurant stores that row as the chosen restaurant.
            adapter.chosenRestaurant = null;
        }
        // 处理普通项
        else if (position < adapter.items.size()
                && adapter.getItemAt(position) instanceof RestaurantSummary) {
            adapter.chosenRestaurant = (RestaurantSummary) adapter.getItemAt(position);
        }

        // 刷新数据
        adapter.notifyDataSetChanged();
    }
}
