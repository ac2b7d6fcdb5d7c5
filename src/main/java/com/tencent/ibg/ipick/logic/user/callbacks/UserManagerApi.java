/*
 * Declares user operations of three kinds: asynchronous loads that take a user id, usually a
 * paging parameter, and a typed callback; synchronous getters that return a user's data directly;
 * and listener register/unregister pairs. Callbacks for the paged list loads carry only counts and
 * flags, not items, while ModuleList getters exist for the same kinds of list.
 */
package com.tencent.ibg.ipick.logic.user.callbacks;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.logic.base.logicmanager.PageListParam;
import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.blog.callback.RefreshListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.FeedsCallback;
import com.tencent.ibg.ipick.logic.restaurant.callback.RestaurantDetailCallback;
import com.tencent.ibg.ipick.logic.user.database.module.AccountInfo;
import com.tencent.ibg.ipick.logic.user.database.module.UserDetail;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.ipick.logic.user.database.module.UserPageGroup;

import java.util.List;

public interface UserManagerApi {

    public UserInfo getUserInfo(String userId);

    /**
     * Keyed by user id, as is deleteUser.
     */
    public AccountInfo getAccountInfo(String userId);

    /**
     * Asynchronous: the outcome arrives through onAccountInfo with the resulting account, or
     * through onError.
     */
    public void updateAccountInfo(AccountInfo accountInfo, AccountInfoCallback callback);

    /**
     * Takes no callback, so the caller gets no report of the outcome.
     */
    public void saveUserInfo(UserInfo userInfo);

    /**
     * Unlike the other list loads, this one is paged by PageListParam, and its callback also
     * reports the page index.
     */
    public void loadBookmarkedArticles(String userId,
                             PageListParam pageListParam, PageListCallback callback);

    public void loadCheckIns(String userId,TimeListParam timeListParam, TimeRecordCallback callback);

    /**
     * Its callback gets the total through onCouponsLoaded instead of an onResult method.
     */
    public void loadCoupons(String userId,TimeListParam timeListParam, TimeEventCallback callback);

    public void loadRestaurantCollects(String userId,TimeListParam timeParam, TimeStatsCallback callback);

    /**
     * Failure comes through TimeSummaryCallback.onLoadFailed, as for the other loads.
     */
    public void loadPhotoFeeds(String userId,TimeListParam timeParam, TimeSummaryCallback callback);

    /**
     * Takes no paging parameter; the callback receives the groups and user detail directly rather
     * than counts.
     */
    public void loadPageGroups(String userId,PageGroupCallback callback);

    public UserDetail getUserDetail(String userId);

    public ModuleList getRestaurantCollects(String userId);

    public List<UserPageGroup> getUserPageGroups(String userId);

    public ModuleList getPhotoFeeds(String userId);

    public ModuleList getCoupons(String userId);

    public ModuleList getBookmarkedArticles(String userId);

    public ModuleList getCheckIns(String userId);

    /**
     * Paired with unregisterBlogListener and removeListener below, which take the same listener
     * types.
     */
    public void registerBlogListener(RefreshListener userChangeListener);
    public void addListener(FeedsCallback feedsChangeListener);

    public void unregisterBlogListener(RefreshListener userChangeListener);
    public void  removeListener(FeedsCallback restaurantListCallback);

    public void deleteUser(String userId);

    public void registerDetailCallback(RestaurantDetailCallback callback);

    public void unregisterDetailCallback(RestaurantDetailCallback callback);

    /**
     * Takes no user id, and its callback reports only success or failure, with no AccountInfo
     * delivered.
     */
    public void requestAccountInfo(UserSessionCallback callback);
}
