/*
 * Handles a successful login started from the restaurant comments fragment. It logs an add-comment
 * analytics event with the fragment's restaurant id. If the hosting activity implements
 * RestaurantActionListener, it then asks that activity to start rating and records a post-feed
 * access from the comment tab.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant.lazyfragment;

import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.analytics.AnalyticsTracker;
import com.tencent.ibg.ipick.ui.view.login.LoginCallback2;
import com.tencent.ibg.ipick.ui.view.restaurant.RestaurantActionListener;

class AddCommentLoginCallback implements LoginCallback2 {
    final RestaurantCommentsLazyFragment fragment;

    AddCommentLoginCallback(RestaurantCommentsLazyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginSuccess() {
        AnalyticsTracker.getInstance().track(this.fragment.getActivity(), this.fragment.restaurantId, "addcomment", "");
        // The rating step and its analytics event are skipped when the host activity does not
        // implement RestaurantActionListener.
        if (this.fragment.getActivity() instanceof RestaurantActionListener) {
            ((RestaurantActionListener) this.fragment.getActivity()).onRate();
            AnalyticsEvents.trackAccessPostFeed("restaurant_comment_tab");
        }
    }
}
