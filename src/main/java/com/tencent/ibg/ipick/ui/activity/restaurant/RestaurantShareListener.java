/*
 * Turns share-dialog lifecycle callbacks for a restaurant into analytics and stat reports keyed by
 * the activity's restaurant id. Each callback sends a fixed channel label to
 * AnalyticsTracker.trackShare, a fixed "More_" button name to reportRestaurantButtonClick, or
 * both, and nothing is read from the dialog itself.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import com.tencent.ibg.ipick.analytics.AnalyticsTracker;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.ui.view.share.ShareDialog;
import com.tencent.ibg.ipick.ui.view.share.ShareDialogListener;

class RestaurantShareListener implements ShareDialogListener
{
    final RestaurantDetailActivity activity;

    RestaurantShareListener(RestaurantDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPrepareShare(ShareDialog shareDialog)
    {
        // restaurantId is read when the callback fires, so it reflects any id set by a detail load
        // after the dialog was built.
        AnalyticsTracker.getInstance().trackShare(activity, activity.restaurantId, "wechatmoment");
        LogicManagerProvider.getStatLogicManager().reportRestaurantButtonClick(activity.restaurantId, "More_wechatmoment");
    }

    @Override
    public void onStartShare(ShareDialog shareDialog)
    {
        AnalyticsTracker.getInstance().trackShare(activity, activity.restaurantId, "wechatfriend");
        LogicManagerProvider.getStatLogicManager().reportRestaurantButtonClick(activity.restaurantId, "More_wechat");
    }

    @Override
    public void onShareCancel(ShareDialog shareDialog)
    {
        AnalyticsTracker.getInstance().trackShare(activity, activity.restaurantId, "facebookwall");
        LogicManagerProvider.getStatLogicManager().reportRestaurantButtonClick(activity.restaurantId, "More_facebookwall");

    }

    @Override
    public void onShareSuccess(ShareDialog shareDialog)
    {
        AnalyticsTracker.getInstance().trackShare(activity, activity.restaurantId, "facebookfriend");
        LogicManagerProvider.getStatLogicManager().reportRestaurantButtonClick(activity.restaurantId, "More_facebookfriend");

    }

    @Override
    public void onShareFailure(ShareDialog shareDialog)
    {
        // Failure is reported only to the stat manager, with no analytics event.
        LogicManagerProvider.getStatLogicManager().reportRestaurantButtonClick(activity.restaurantId, "More_whatsapp");
    }

    @Override
    public void onDialogShow(ShareDialog shareDialog)
    {
        // Showing the dialog is likewise reported only to the stat manager.
        LogicManagerProvider.getStatLogicManager().reportRestaurantButtonClick(activity.restaurantId, "More_path");
    }

    @Override
    public void onDialogDismiss(ShareDialog shareDialog)
    {
        // Dismissal sends only an analytics event labelled "cancel", with no stat report.
        AnalyticsTracker.getInstance().trackShare(activity, activity.restaurantId, "cancel");
    }
}
