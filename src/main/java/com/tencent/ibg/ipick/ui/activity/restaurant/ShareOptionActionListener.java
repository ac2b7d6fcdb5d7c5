/*
 * Sends an action picked from the restaurant detail share menu to the matching
 * RestaurantDetailActivity method. The photo, comment and report actions also report a button
 * click for the restaurant, and photo and comment also record a post-feed access event. Types
 * without a case do nothing.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.ui.view.share.ShareActionListener;
import com.tencent.ibg.ipick.ui.view.share.ShareOptionActionFactory.ShareOptionActionType;

class ShareOptionActionListener
        implements ShareActionListener {
    final RestaurantDetailActivity activity;

    ShareOptionActionListener(RestaurantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionSelected(ShareOptionActionType actionType) {
        // A null actionType makes this switch throw NullPointerException.
        switch (actionType) {
            // 点赞
            case ACTION_THUMB_UP:
                activity.onThumbUp();
                break;
            case ACTION_RATING:
                activity.onRate();
                break;
            // 拍照
            case ACTION_PHOTOS:
                // The stat report and the analytics event are sent once showLoginForPhoto returns.
                activity.showLoginForPhoto();
                LogicManagerProvider.getStatLogicManager().reportRestaurantButtonClick(activity.restaurantId,
                        "More_AddPhoto");
                // mobile analytics
                AnalyticsEvents.trackAccessPostFeed("restaurant_rightbutton_photo");
                break;
            // 点评
            case ACTION_COMMENT:
                // The comment action goes through showLoginForRating.
                activity.showLoginForRating();
                LogicManagerProvider.getStatLogicManager().reportRestaurantButtonClick(activity.restaurantId,
                        "More_AddReview");
                // mobile analytics
                AnalyticsEvents.trackAccessPostFeed("restaurant_rightbutton_comment");
                break;
            // 聚会
            case ACTION_PARTY:
                // The party action goes through showLoginForThumbUp and sends no stat report.
                activity.showLoginForThumbUp();
                break;
            case ACTION_CHECKIN:
                activity.onCheckin();
                break;
            case ACTION_COLLECTION:
                activity.onCollect();
                break;
            // 举报
            case ACTION_REPORT_RESTAURANT:
                // The report action goes through showLoginForComment before the "More_Report"
                // click is reported.
                activity.showLoginForComment();
                LogicManagerProvider.getStatLogicManager().reportRestaurantButtonClick(activity.restaurantId,
                        "More_Report");
                break;
            default:
                break;
        }
    }
}
