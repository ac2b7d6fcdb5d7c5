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

/**
 * Restaurant data access. Methods that take a listener return void, so their results arrive only
 * through that listener.
 */
public interface RestaurantLogicApi {
    public void clearRestaurantCache();
    public RestaurantDetail getRestaurantDetail(String restaurantId);
    public RestaurantSummary getRestaurantSummary(String restaurantId);
    public ModuleList getModuleListById(String name);
    public ModuleList getCachedList();
    public RestaurantReviewDraft getReviewDraft();
    /**
     * pageIndex and extras are passed on together with the restaurant id.
     */
    public void openAction(Context context, String restaurantId, int pageIndex, Bundle extras);
    public void loadRestaurantPage(PageListParam param, RestaurantPageListener l);
    /**
     * Blog listeners and feeds callbacks added here are undone by removeBlogListener and
     * removeFeedsCallback below.
     */
    public void addBlogListener(com.tencent.ibg.ipick.logic.blog.callback.RefreshListener l);
    public void clearBrowseHistory(VisibilityListener l);
    public void addFeedsCallback(FeedsCallback cb);
    /**
     * onSuccess and onFailure both take a RestaurantDetailCallback, whose only method is
     * onDetailLoaded.
     */
    public void onSuccess(RestaurantDetailCallback cb);
    public void saveReviewDraft(RestaurantReviewDraft draft);
    /**
     * These three time-based loaders share TimeListParam but each reports to a different listener
     * type.
     */
    public void loadRestaurantsByTime(String id, TimeListParam param, LoadCompleteListener l);
    public void loadReviewsByTime(String id, TimeListParam param, RefreshListener l);
    public void loadFeedsByTime(String id, TimeListParam param, TimeListListener l);
    public void requestRestaurantInfo(String id, PageChangeListener l);
    public void requestRestaurantDetail(String id, DetailListener l);
    /**
     * The rating is a float, and sampleReviewJson is passed as a raw JSON string.
     */
    public void submitRestaurantReview(String id, String comment, float rating, String description, boolean verified, String sampleReviewJson, FeedActionListener l);
    public void toggleFavorite(String id, boolean favorite, FavoriteListener l);
    public void toggleLike(String id, boolean verified, ToggleListener l);
    public void toggleVisited(String id, boolean visited, SubmitListener l);
    public ModuleList getBlogModuleList(String name);
    public void removeBlogListener(com.tencent.ibg.ipick.logic.blog.callback.RefreshListener l);
    public void removeFeedsCallback(FeedsCallback feedsCallback);
    public void onFailure(RestaurantDetailCallback cb);
    public void updateRestaurantDetail(RestaurantDetail detail);
    public ModuleList getFeedsModuleList(String name);
    public ModuleList getSearchModuleList(String name);
}
