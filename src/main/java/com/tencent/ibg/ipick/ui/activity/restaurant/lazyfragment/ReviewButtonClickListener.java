/*
 * Handles a click on the add-review button of the restaurant comments fragment by opening the
 * login dialog and reporting an AddReview button click for that restaurant.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant.lazyfragment;

import android.view.View;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;

class ReviewButtonClickListener implements View.OnClickListener {
    final RestaurantCommentsLazyFragment fragment;

    ReviewButtonClickListener(RestaurantCommentsLazyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.showLoginDialog();
        LogicManagerProvider.getStatLogicManager().reportRestaurantButtonClick(this.fragment.restaurantId, "AddReview");
    }
}
