/*
 * Reports a page view to the analytics tracker each time the restaurant detail pager settles on a
 * tab, translating the tab's tag into a page key for the current restaurant.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import android.support.v4.view.ViewPager;

import com.tencent.ibg.ipick.analytics.AnalyticsTracker;

class RestaurantPageChangeListener implements ViewPager.OnPageChangeListener {

    final RestaurantDetailActivity activity;

    RestaurantPageChangeListener(RestaurantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        String pagekey = activity.scrollTabPager.getTabTag(position);
        // Known tab tags map to plugin keys, for example "menu" becomes "MENU_PLUGIN"; any other
        // tag is tracked as it stands.
        if (pagekey.equals("review")) {
            pagekey = "COMMENT_PLUGIN";
        }else if (pagekey.equals("info")) {
            pagekey = "INFO_PLUGIN";
        }else if (pagekey.equals("menu")) {
            pagekey = "MENU_PLUGIN";
        } else if (pagekey.equals("photo")) {
            pagekey = "PHOTO_PLUGIN";
        } else if (pagekey.equals("coupon")) {
            pagekey = "COUPON_PLUGIN";
        }
        AnalyticsTracker.getInstance().trackPage(activity, activity.restaurantId, pagekey);
    }

    /**
     * Scroll events are ignored; only a selected page is tracked.
     */
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

}
