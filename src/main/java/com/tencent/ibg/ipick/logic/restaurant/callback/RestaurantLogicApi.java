/*
 * Declares the restaurant operations of the logic layer. Getters such as getRestaurantDetail,
 * getReviewList and getReviewDraft return data directly. The load, request, submit and toggle
 * methods return void and answer through the listener passed in. Blog listeners, feeds callbacks
 * and detail callbacks each have an add and a remove method, so a caller that registers one can
 * take it off again.
 */
package com.tencent.ibg.ipick.logic.restaurant.callback;

import android.content.Context;
import android.os.Bundle;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.logic.base.logicmanager.PageListParam;
import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.DetailListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.FavoriteListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.FeedActionListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.LoadCompleteListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.PageChangeListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.RefreshListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.RestaurantPageListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.SubmitListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.TimeListListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.ToggleListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.VisibilityListener;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantDetail;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantReviewDraft;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;

public interface RestaurantLogicApi {
    /**
     * Works with saveReviewDraft and getReviewDraft on the same stored draft.
     */
    public void clearReviewDraft();
    public RestaurantDetail getRestaurantDetail(String restaurantId);
    public RestaurantSummary getRestaurantSummary(String restaurantId);
    public ModuleList getReviewList(String restaurantId);
    public ModuleList getCachedList();
    public RestaurantReviewDraft getReviewDraft();
    /**
     * dataType and bundle are passed on to the post page together with the restaurant id.
     */
    public void openPostFeeds(Context context, String restaurantId, int dataType, Bundle bundle);
    /**
     * Browse history pages by PageListParam, while reviews, menus and pictures page by
     * TimeListParam.
     */
    public void loadBrowseHistory(PageListParam param, RestaurantPageListener l);
    /**
     * Takes the blog package's RefreshListener, not the restaurant RefreshListener imported above;
     * removeBlogListener takes the same blog type.
     */
    public void addBlogListener(com.tencent.ibg.ipick.logic.blog.callback.RefreshListener l);
    public void clearBrowseHistory(VisibilityListener l);
    public void addFeedsCallback(FeedsCallback cb);
    /**
     * addDetailCallback and removeDetailCallback both take a RestaurantDetailCallback, whose only
     * method is onDetailLoaded.
     */
    public void addDetailCallback(RestaurantDetailCallback cb);
    public void saveReviewDraft(RestaurantReviewDraft draft);
    public void loadReviews(String id, TimeListParam param, LoadCompleteListener l);
    public void loadMenus(String id, TimeListParam param, RefreshListener l);
    public void loadPictures(String id, TimeListParam param, TimeListListener l);
    /**
     * Unlike the other list loads, it takes no paging parameter.
     */
    public void requestCoupons(String id, PageChangeListener l);
    public void requestRestaurantDetail(String id, DetailListener l);
    /**
     * The score is a float; picUrls and visibleType are passed on as plain strings.
     */
    public void submitRestaurantReview(String id, String comment, float score, String picUrls, boolean shareToFacebook, String visibleType, FeedActionListener l);
    /**
     * Each toggle passes the target state and reports through its own listener type: check-in
     * through FavoriteListener, collect through ToggleListener, and thumb-up through
     * SubmitListener.
     */
    public void toggleCheckIn(String id, boolean checkIn, FavoriteListener l);
    public void toggleCollect(String id, boolean collect, ToggleListener l);
    public void toggleThumbUp(String id, boolean thumbUp, SubmitListener l);
    public ModuleList getPictureList(String restaurantId);
    public void removeBlogListener(com.tencent.ibg.ipick.logic.blog.callback.RefreshListener l);
    public void removeFeedsCallback(FeedsCallback feedsCallback);
    public void removeDetailCallback(RestaurantDetailCallback cb);
    /**
     * Takes a whole RestaurantDetail object instead of an id.
     */
    public void updateRestaurantDetail(RestaurantDetail detail);
    public ModuleList getMenuList(String restaurantId);
    public ModuleList getCouponList(String restaurantId);
}
