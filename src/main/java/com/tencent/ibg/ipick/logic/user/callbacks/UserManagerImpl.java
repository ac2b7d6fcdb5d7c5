/*
 * Loads a user's lists (collected restaurants, photo feeds, check-ins, coupons, bookmarked
 * articles), account info and profile page groups, then keeps and serves the results. Each load
 * method sends a request, and its parameter object rides along in an Intent under "INTENT_OBJECT".
 * handleSuccess and handleError route the reply by type to private handlers. Those handlers write
 * list results into per-uid cache keys or persist modules through the DAO managers, and then
 * notify the caller's callback. The synchronous getters read back from those same keys and DAOs.
 * Article, restaurant-detail and review-feed events from ListenerRegistry fan out to observers
 * stored under fixed string keys.
 */
package com.tencent.ibg.ipick.logic.user.callbacks;

import android.content.Intent;

import com.tencent.ibg.businesslogic.base.database.module.BaseBusinessDBModule;
import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.database.module.BaseModule;
import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.commonlogic.exception.DaoManagerException;
import com.tencent.ibg.commonlogic.protocol.ProtocolResponse;
import com.tencent.ibg.ipick.logic.DaoManagerProvider;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.BaseLogicManager;
import com.tencent.ibg.ipick.logic.base.logicmanager.CacheKeys;
import com.tencent.ibg.ipick.logic.base.logicmanager.PageListParam;
import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.blog.callback.RefreshListener;
import com.tencent.ibg.ipick.logic.blog.database.module.ArticleSummary;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsInfo;
import com.tencent.ibg.ipick.logic.listener.ArticleListener;
import com.tencent.ibg.ipick.logic.listener.FeedsListener;
import com.tencent.ibg.ipick.logic.listener.ListenerRegistry;
import com.tencent.ibg.ipick.logic.listener.RestaurantDetailListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.FeedsCallback;
import com.tencent.ibg.ipick.logic.restaurant.callback.RestaurantDetailCallback;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantCoupon;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantDetail;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.restaurant.protocol.DeleteCommentRequest;
import com.tencent.ibg.ipick.logic.restaurant.protocol.DeletePictureRequest;
import com.tencent.ibg.ipick.logic.user.database.module.AccountInfo;
import com.tencent.ibg.ipick.logic.user.database.module.UserDetail;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.ipick.logic.user.database.module.UserPageGroup;
import com.tencent.ibg.ipick.logic.user.database.module.UserPageModuleFactory;
import com.tencent.ibg.ipick.logic.user.protocol.AccountInfoRequest;
import com.tencent.ibg.ipick.logic.user.protocol.AccountInfoResponse;
import com.tencent.ibg.ipick.logic.user.protocol.UpdateAccountInfoRequest;
import com.tencent.ibg.ipick.logic.user.protocol.UpdateAccountInfoResponse;
import com.tencent.ibg.ipick.logic.user.protocol.UserArticleListRequest;
import com.tencent.ibg.ipick.logic.user.protocol.UserArticleListResponse;
import com.tencent.ibg.ipick.logic.user.protocol.UserCheckInListRequest;
import com.tencent.ibg.ipick.logic.user.protocol.UserCheckInListResponse;
import com.tencent.ibg.ipick.logic.user.protocol.UserCollectListRequest;
import com.tencent.ibg.ipick.logic.user.protocol.UserCollectListResponse;
import com.tencent.ibg.ipick.logic.user.protocol.UserCouponListRequest;
import com.tencent.ibg.ipick.logic.user.protocol.UserCouponListResponse;
import com.tencent.ibg.ipick.logic.user.protocol.UserFeedsPictureListRequest;
import com.tencent.ibg.ipick.logic.user.protocol.UserFeedsPictureListResponse;
import com.tencent.ibg.ipick.logic.user.protocol.UserFeedsReviewListRequest;
import com.tencent.ibg.ipick.logic.user.protocol.UserFeedsReviewListResponse;
import com.tencent.ibg.ipick.logic.user.protocol.UserPageInfoRequest;
import com.tencent.ibg.ipick.logic.user.protocol.UserPageInfoResponse;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the user request manager and an observer of app-wide events. The observers it
 * notifies are kept by the inherited addListener/removeListener/getListeners, grouped under string
 * keys.
 */
public class UserManagerImpl extends BaseLogicManager implements ArticleListener, FeedsListener, RestaurantDetailListener,
        UserManagerApi {

    /**
     * Holds the groups built by the most recent getUserPageGroups or handleUserPageInfoResponse,
     * which may be null. getUserPageGroups falls back to it when no cached page-info response
     * exists.
     */
    List<UserPageGroup> userPageGroups;

    /**
     * Registering with the singleton registry is what lets onArticleStateChanged,
     * onRestaurantDetailLoaded and onReviewFeedsCreated be called. No unregister step appears
     * here.
     */
    public UserManagerImpl() {
        ListenerRegistry.getInstance().addArticleListener(this);
        ListenerRegistry.getInstance().addRestaurantDetailListener(this);
        ListenerRegistry.getInstance().addReviewFeedsListener(this);
    }

    @Override
    public void loadRestaurantCollects(String uid, TimeListParam param, TimeStatsCallback callback) {
        // Results are cached under a per-uid key. getRestaurantCollects later reads the same key, so
        // the two must stay in step.
        UserCollectListRequest request = new UserCollectListRequest(uid, param);
        // The param goes into the Intent so that handleCollectListResponse can read it back with
        // getSerializableExtra("INTENT_OBJECT") and pass its flag on. The extra name must match on
        // both sides.
        Intent intent = new Intent();
        intent.putExtra("INTENT_OBJECT", param);
        // The cache key and Intent given here are the ones handleSuccess later receives. Without
        // the Intent, the list handler would fail when it reads the param.
        sendRequestWithIntent(request, callback, CacheKeys.userCollectListKey(uid), intent);
    }

    @Override
    public void loadPhotoFeeds(String uid, TimeListParam param, TimeSummaryCallback callback) {
        // Same pattern as loadRestaurantCollects, but results go under the photo-list key that
        // getPhotoFeeds reads.
        UserFeedsPictureListRequest request = new UserFeedsPictureListRequest(uid, param);
        Intent intent = new Intent();
        intent.putExtra("INTENT_OBJECT", param);
        sendRequestWithIntent(request, callback, CacheKeys.userPhotoListKey(uid), intent);
    }

    @Override
    public void loadCheckIns(String uid, TimeListParam param, TimeRecordCallback callback) {
        // Results are cached under the check-in key that getCheckIns and loadCheckInModules read
        // back.
        UserCheckInListRequest request = new UserCheckInListRequest(uid, param);
        Intent intent = new Intent();
        intent.putExtra("INTENT_OBJECT", param);
        sendRequestWithIntent(request, callback, CacheKeys.userCheckInListKey(uid), intent);
    }

    @Override
    public void loadCoupons(String uid, TimeListParam param, TimeEventCallback callback) {
        // This request constructor takes (param, uid), the reverse of the collect, photo and
        // check-in requests.
        UserCouponListRequest request = new UserCouponListRequest(param, uid);
        Intent intent = new Intent();
        intent.putExtra("INTENT_OBJECT", param);
        sendRequestWithIntent(request, callback, CacheKeys.userCouponListKey(uid), intent);
    }

    @Override
    public void loadBookmarkedArticles(String uid, PageListParam param, PageListCallback callback) {
        // The param here is a PageListParam, not a TimeListParam. handleArticleListResponse casts
        // it as such and uses its page index instead of a flag.
        UserArticleListRequest request = new UserArticleListRequest(param, uid);
        Intent intent = new Intent();
        intent.putExtra("INTENT_OBJECT", param);
        sendRequestWithIntent(request, callback, CacheKeys.userArticleListKey(uid), intent);
    }

    @Override
    public void loadPageGroups(String uid, PageGroupCallback callback) {
        // No cache key or Intent is passed. The reply is stored through the config helper, and
        // handleUserPageInfoResponse rebuilds the page groups from it.
        UserPageInfoRequest request = new UserPageInfoRequest(uid);
        sendRequestWithDelegate(request, callback);
    }

    @Override
    public void updateAccountInfo(AccountInfo accountInfo, AccountInfoCallback callback) {
        // On success the handler saves the AccountInfo returned by the server, not the one passed
        // in here.
        UpdateAccountInfoRequest request = new UpdateAccountInfoRequest(accountInfo);
        sendRequestWithDelegate(request, callback);
    }

    @Override
    public void requestAccountInfo(UserSessionCallback callback) {
        // Takes no arguments. On success the returned account info is persisted before
        // callback.onSuccess runs.
        AccountInfoRequest request = new AccountInfoRequest();
        sendRequestWithDelegate(request, callback);
    }

    @Override
    public AccountInfo getAccountInfo(String userId) {
        // Returns null both when no row exists and when the DAO throws. The exception is logged
        // and swallowed, so callers cannot tell the two apart.
        AccountInfo ret = null;
        try {
            ret = (AccountInfo) DaoManagerProvider.getAccountInfoDaoManager().findByPK(userId);
        } catch (DaoManagerException e) {
            Logger.e("UserManager", "getuserInfo error");
            e.printStackTrace();
        }

        return ret;
    }

    @Override
    public UserInfo getUserInfo(String userId) {
        // A null id returns null before any DAO call. getAccountInfo and getUserDetail have no
        // such guard and pass null straight to findByPK.
        if (userId == null) {
            return null;
        }
        return loadUserInfo(userId);
    }

    @Override
    public UserDetail getUserDetail(String userId) {
        return loadUserDetail(userId);
    }

    @Override
    public ModuleList getRestaurantCollects(String uid) {
        if (uid == null) {
            return null;
        }
        return loadCollectModules(uid);
    }

    @Override
    public ModuleList getCheckIns(String uid) {
        if (uid == null) {
            return null;
        }

        return loadCheckInModules(uid);
    }

    @Override
    public ModuleList getPhotoFeeds(String uid) {
        if (uid == null) {
            return null;
        }

        return loadFeedsModules(uid);
    }

    @Override
    public ModuleList getCoupons(String uid) {
        // Reads the cache key that loadCoupons writes, directly through the base logic manager
        // rather than a private helper.
        return LogicManagerProvider.getBaseLogicManager().getModuleList(CacheKeys.userCouponListKey(uid));
    }

    @Override
    public ModuleList getBookmarkedArticles(String uid) {
        // Pairs with loadBookmarkedArticles. The article handler writes this key only when the
        // response list is non-null.
        return LogicManagerProvider.getBaseLogicManager().getModuleList(CacheKeys.userArticleListKey(uid));
    }

    /**
     * Returns one of three results. For uid "Guest" it returns the not-logged-in module list. For
     * any other uid it builds the logged-in list from the cached UserPageInfoResponse. When
     * nothing suitable exists it returns null. For example, uid "u1" with a cached response whose
     * detail id is "u1" builds and stores a login list, while a cached detail id of "u2" returns
     * null and leaves the field untouched.
     */
    @Override
    public List<UserPageGroup> getUserPageGroups(String uid) {
        List<UserPageGroup> userPageGroupList = null;
        // "Guest" is the sentinel uid that handleUserPageInfoResponse passes when no one is logged
        // in. The guest list is rebuilt on every call, not reused.
        if ("Guest".equals(uid)) {
            userPageGroups = UserPageModuleFactory.createUnLoginModuleList();
            userPageGroupList = userPageGroups;
        } else {
            UserPageInfoResponse response = LogicManagerProvider.getConfigHelperLogicManager()
                    .getResponse(UserPageInfoResponse.class, false);
            if (response == null) {
                // No cached page info: reuse the previous groups unless they belong to a guest
                if (userPageGroups != null) {
                    // Looks for the first UserDetail item across all groups. Its user id decides
                    // between returning the old groups and returning null. For example, an old
                    // list whose first UserDetail has id "Guest" returns null, and any other id
                    // returns the old list.
                    for (int i = 0; i < userPageGroups.size(); i++) {
                        UserPageGroup userPageGroup = userPageGroups.get(i);
                        if (userPageGroup != null) {
                            List<DataViewItem> userPageInfoList = userPageGroup.getmUserPageInfoList();
                            if (userPageInfoList != null) {
                                for (int j = 0; j < userPageInfoList.size(); j++) {
                                    // The return exits on the first UserDetail found, so later
                                    // groups and items are never examined.
                                    if (userPageInfoList.get(j) != null && userPageInfoList.get(j) instanceof UserDetail)
                                        return "Guest".equals(((UserDetail) userPageInfoList.get(j)).getmUserId()) ? null : userPageGroups;
                                }
                            }
                        }
                    }
                }
                // Reached when there are no previous groups or none of them holds a UserDetail
                // item.
                return null;
            }

            UserDetail userDetail = response.getmUserDetail();
            // A cached response without a user detail cannot build the logged-in list, so null is
            // returned and the field keeps its old value.
            if (userDetail == null) {
                return null;
            }

            // A null uid skips this check and uses whatever user the cached response holds. A
            // non-null uid must match exactly, so groups built for one user are not handed out for
            // another.
            if (uid != null && !uid.equals(userDetail.getmUserId())) {
                return null;
            }

            // Builds the logged-in groups from the response's detail, restaurant summaries,
            // article summaries and the two bookmark counts, and overwrites the shared field.
            userPageGroups = UserPageModuleFactory.createLoginModuleList(userDetail, response
                    .getmUserRestaurantSummaryList(), response.getmArticleSummaryList(), response.getmBookRestNum(),
                    response.getmBookBlogNum());
            userPageGroupList = userPageGroups;
        }
        return userPageGroupList;
    }

    /**
     * A null detail is ignored. DAO failures are logged and swallowed, so a failed save is
     * invisible to callers.
     */
    public void saveUserDetail(UserDetail userDetail) {
        if (userDetail != null) {
            try {
                DaoManagerProvider.getUserDetailDaoManager().createOrUpdateModule(userDetail);
            } catch (DaoManagerException e) {
                Logger.e("UserManager", "saveUserDetail error");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void saveUserInfo(UserInfo userInfo) {
        if (null != userInfo) {
            try {
                DaoManagerProvider.getUserInfoDaoManager().createOrUpdateModule(userInfo);
            } catch (DaoManagerException e) {
                Logger.e("UserManager", "saveUserInfo error");
                e.printStackTrace();
            }
        }
    }

    /**
     * Used by both account handlers. A null AccountInfo in a response leaves the stored row
     * unchanged.
     */
    public void saveAccountInfo(AccountInfo accountInfo) {
        if (null != accountInfo) {
            try {
                DaoManagerProvider.getAccountInfoDaoManager().createOrUpdateModule(accountInfo);
            } catch (DaoManagerException e) {
                Logger.e("UserManager", "saveAccountInfo error");
                e.printStackTrace();
            }
        }
    }

    /**
     * Routes each response to its handler by concrete response type, casting the callback to the
     * type that the matching load method accepts. If a request was sent with a different callback
     * type, the cast throws ClassCastException. Response types not listed fall through with no
     * effect.
     */
    @Override
    protected void handleSuccess(ProtocolResponse response, OperationDelegate callback, String key, Intent intent) {
        Logger.d("UserManager", "processFailResponse processSuccessResponse");
        if (response instanceof UserCollectListResponse) {
            handleCollectListResponse((UserCollectListResponse) response, (TimeStatsCallback) callback, key, intent);
        } else if (response instanceof UserFeedsReviewListResponse) {
            handleFeedsReviewListResponse((UserFeedsReviewListResponse) response, (UserActionCallback) callback, key,
                    intent);
        } else if (response instanceof UserFeedsPictureListResponse) {
            handleFeedsPictureListResponse((UserFeedsPictureListResponse) response, (TimeSummaryCallback) callback, key,
                    intent);
        } else if (response instanceof UserCheckInListResponse) {
            handleCheckInListResponse((UserCheckInListResponse) response, (TimeRecordCallback) callback, key, intent);
        } else if (response instanceof UserCouponListResponse) {
            handleCouponListResponse((UserCouponListResponse) response, (TimeEventCallback) callback, key, intent);
        } else if (response instanceof UserArticleListResponse) {
            handleArticleListResponse((UserArticleListResponse) response, (PageListCallback) callback, key, intent);
        } else if (response instanceof UpdateAccountInfoResponse) {
            handleUpdateAccountInfoResponse((UpdateAccountInfoResponse) response, (AccountInfoCallback) callback, key,
                    intent);
        } else if (response instanceof AccountInfoResponse) {
            handleAccountInfoResponse((AccountInfoResponse) response, (UserSessionCallback) callback, key, intent);
        } else if (response instanceof UserPageInfoResponse) {
            handleUserPageInfoResponse((UserPageInfoResponse) response, (PageGroupCallback) callback, key, intent);
        }
    }

    /**
     * The inherited handling runs first, then this method routes on the request carried by the
     * response, not on the response type. Every branch checks for a null callback before notifying
     * it, and unlisted request types get only the inherited handling.
     */
    @Override
    protected void handleError(ProtocolResponse response, OperationDelegate callback, String key, Intent intent) {
        super.handleError(response, callback, key, intent);
        Logger.d("UserManager", "processFailResponse response");
        if (response.getmRequest() instanceof UserCollectListRequest) {
            handleCollectListFailure((UserCollectListRequest) response.getmRequest(), (TimeStatsCallback) callback);

        } else if (response.getmRequest() instanceof UserFeedsReviewListRequest) {
            handleFeedsReviewListFailure((UserFeedsReviewListRequest) response.getmRequest(),
                    (UserActionCallback) callback);

        } else if (response.getmRequest() instanceof UserFeedsPictureListRequest) {

            handleFeedsPictureListFailure((UserFeedsPictureListRequest) response.getmRequest(),
                    (TimeSummaryCallback) callback);
        } else if (response.getmRequest() instanceof UserCheckInListRequest) {
            handleCheckInListFailure((UserCheckInListRequest) response.getmRequest(), (TimeRecordCallback) callback);

        } else if (response.getmRequest() instanceof UserCouponListRequest) {
            handleCouponListFailure((UserCouponListRequest) response.getmRequest(), (TimeEventCallback) callback);

        } else if (response.getmRequest() instanceof DeleteCommentRequest) {
            // A failed comment deletion is reported through
            // UserLogoutCallback.onDeleteCommentFailed, so callers of that request must pass a
            // callback of that type.
            if (callback != null) {
                ((UserLogoutCallback) callback).onDeleteCommentFailed();
            }

        } else if (response.getmRequest() instanceof DeletePictureRequest) {
            // A failed picture deletion still triggers onRefresh on a UserRefreshCallback. No
            // separate failure method is called.
            if (callback != null) {
                ((UserRefreshCallback) callback).onRefresh();
            }
        } else if (response.getmRequest() instanceof UserArticleListRequest) {
            // A failed article page reports only onLoadFailed. No cache key is touched.
            if (callback != null) {

                ((PageListCallback) callback).onLoadFailed();
            }
        } else if (response.getmRequest() instanceof UpdateAccountInfoRequest) {
            // A failed update reports onError, and the stored account info stays as it was.
            if (callback != null) {

                ((AccountInfoCallback) callback).onError();
            }
        } else if (response.getmRequest() instanceof AccountInfoRequest) {
            // A failed account fetch reports onFailure, with nothing saved.
            if (callback != null) {

                ((UserSessionCallback) callback).onFailure();
            }
        } else if (response.getmRequest() instanceof UserPageInfoRequest) {
            if (callback != null) {

                ((PageGroupCallback) callback).onLoadFailed();
            }
        }
    }

    /**
     * The response is saved before getUserPageGroups runs because that method reads it back
     * through getResponse. Saving it afterwards would build the groups from an older response, or
     * from none.
     */
    private void handleUserPageInfoResponse(UserPageInfoResponse response, PageGroupCallback callback, String key,
            Intent intent) {

        LogicManagerProvider.getConfigHelperLogicManager().saveResponse(response);

        UserDetail userDetail = response.getmUserDetail();
        // Uses the logged-in user id, or "Guest" when logged out. If the saved detail belongs to a
        // different user, the list is null and the callback still receives that null.
        final List<UserPageGroup> userPageGroupList = getUserPageGroups(LogicManagerProvider.getAccountLogicManager().isLoggedIn() ? LogicManagerProvider
                .getAccountLogicManager().getUserId() : "Guest");
        // Makes the field equal exactly what the callback receives, including null.
        // getUserPageGroups can return null without clearing the field itself.
        userPageGroups = userPageGroupList;
        saveUserDetail(userDetail);
        // Each bulk save has its own try block, so a failure saving restaurant summaries neither
        // skips the article save nor stops the callback.
        try {
            DaoManagerProvider.getRestaurantSummaryDaoManager().createOrUpdateModules(
                    response.getmUserRestaurantSummaryList());
        } catch (DaoManagerException e) {
            e.printStackTrace();
        }
        try {
            DaoManagerProvider.getArticleSummaryDaoManager().createOrUpdateModules(response.getmArticleSummaryList());
        } catch (DaoManagerException e) {
            e.printStackTrace();
        }
        // The callback gets both the rebuilt groups and the raw user detail, even when the groups
        // are null.
        if (callback != null) {
            callback.onLoaded(userPageGroupList, userDetail);
        }

    }

    private void handleAccountInfoResponse(AccountInfoResponse response, UserSessionCallback callback, String key,
            Intent intent) {

        // The account info is persisted before onSuccess so that a getAccountInfo call made from
        // the callback can already see it.
        saveAccountInfo(response.getmAccountInfo());
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private void handleUpdateAccountInfoResponse(UpdateAccountInfoResponse response, AccountInfoCallback callback,
            String key, Intent intent) {
        // The server's copy is saved and also handed to the callback, which may receive null if
        // the response carries none.
        AccountInfo accountInfo = response.getmAccountInfo();
        saveAccountInfo(accountInfo);
        if (callback != null) {
            callback.onAccountInfo(accountInfo);
        }
    }

    private void handleCollectListResponse(UserCollectListResponse response, TimeStatsCallback callback, String key,
            Intent intent) {
        // The Intent must carry the TimeListParam that loadRestaurantCollects put under
        // "INTENT_OBJECT". A missing extra makes param null, and getmFlag then throws.
        TimeListParam param = (TimeListParam) intent.getSerializableExtra("INTENT_OBJECT");

        List<RestaurantSummary> RestaurantSummaryList = response.getmRestaurantSummaryList();
        List<BaseBusinessDBModule> baseBusinessDBModuleList = new ArrayList<BaseBusinessDBModule>();
        // Keeps only the elements that are BaseBusinessDBModule, since only those can go into the
        // list cache. Unlike the article handler, this assumes the response list is non-null.
        for (BaseModule baseModule : RestaurantSummaryList) {
            if (baseModule instanceof BaseBusinessDBModule) {
                baseBusinessDBModuleList.add((BaseBusinessDBModule) baseModule);
            }
        }
        // The flag from the original TimeListParam is passed through unchanged to
        // listManager.loadByFlag.
        listManager.loadByFlag(baseBusinessDBModuleList, key, param.getmFlag());
        if (callback != null) {
            Logger.d("UserManager", "processSuccessResponse callback onRequestUserDetailSuccess");
            // Reports whether more items exist beyond this batch, plus the server's total count.
            // Only the TimeListParam flag decides how the batch merges into the cache.
            callback.onResult(response.ismBottomMore(), response.getmTotalnum());
        }
    }

    /**
     * A failed collect-list request reports only onLoadFailed to the callback.
     */
    private void handleCollectListFailure(UserCollectListRequest request, TimeStatsCallback callback) {
        if (callback != null) {
            callback.onLoadFailed();
        }
    }

    private void handleFeedsPictureListResponse(UserFeedsPictureListResponse response, TimeSummaryCallback callback,
            String key, Intent intent) {
        // Reads back the TimeListParam that loadPhotoFeeds stored, with the same non-null
        // requirement as the collect handler.
        TimeListParam param = (TimeListParam) intent.getSerializableExtra("INTENT_OBJECT");

        List<FeedsInfo> pictureList = response.getmPictureList();
        List<BaseBusinessDBModule> baseBusinessDBModuleList = new ArrayList<BaseBusinessDBModule>();
        for (BaseModule baseModule : pictureList) {
            if (baseModule instanceof BaseBusinessDBModule) {
                baseBusinessDBModuleList.add((BaseBusinessDBModule) baseModule);
            }
        }
        // The filtered pictures go into the photo-list key that getPhotoFeeds and loadFeedsModules
        // read.
        listManager.loadByFlag(baseBusinessDBModuleList, key, param.getmFlag());
        if (callback != null) {
            // onProgress runs before onResult, so the callback learns the total, the default view
            // type and whether to switch views before it learns whether more pages exist.
            callback.onProgress(response.getmTotalnum(), response.getmDefaultViewType(), response
                    .ismNeedSwitchView());
            callback.onResult(response.ismBottomMore(), response.getmTotalnum());
        }
    }

    /**
     * Like the other list failures, this one reports onLoadFailed.
     */
    private void handleFeedsPictureListFailure(UserFeedsPictureListRequest request, TimeSummaryCallback callback) {
        if (callback != null) {
            callback.onLoadFailed();
        }
    }

    private void handleFeedsReviewListResponse(UserFeedsReviewListResponse response, UserActionCallback callback,
            String key, Intent intent) {
        // No load method in this class sends the matching request. The Intent must still carry a
        // TimeListParam, or getmFlag fails.
        TimeListParam param = (TimeListParam) intent.getSerializableExtra("INTENT_OBJECT");

        List<FeedsInfo> feedsReviewList = response.getmFeedsReviewList();
        List<BaseBusinessDBModule> baseBusinessDBModuleList = new ArrayList<BaseBusinessDBModule>();
        for (BaseModule baseModule : feedsReviewList) {
            if (baseModule instanceof BaseBusinessDBModule) {
                baseBusinessDBModuleList.add((BaseBusinessDBModule) baseModule);
            }
        }
        // Stores under whatever key arrived with the request, then reports the bottom-more flag
        // and total to the UserActionCallback.
        listManager.loadByFlag(baseBusinessDBModuleList, key, param.getmFlag());
        if (callback != null) {
            Logger.d("UserManager", "processSuccessResponse callback onUserRestaurantCommentListSuccess ="
                    + response.ismBottomMore());
            callback.onResult(response.ismBottomMore(), response.getmTotalnum());
        }
    }

    /**
     * Mirrors the other list failures: only onLoadFailed, with a null callback ignored.
     */
    private void handleFeedsReviewListFailure(UserFeedsReviewListRequest request, UserActionCallback callback) {
        if (callback != null) {
            callback.onLoadFailed();
        }
    }

    private void handleCheckInListResponse(UserCheckInListResponse response, TimeRecordCallback callback, String key,
            Intent intent) {
        // Reads the TimeListParam that loadCheckIns stored. The list element type matches the
        // collect handler, but the cache key differs.
        TimeListParam param = (TimeListParam) intent.getSerializableExtra("INTENT_OBJECT");

        List<RestaurantSummary> RestaurantSummaryList = response.getmRestaurantSummaryList();
        List<BaseBusinessDBModule> baseBusinessDBModuleList = new ArrayList<BaseBusinessDBModule>();
        for (BaseModule baseModule : RestaurantSummaryList) {
            if (baseModule instanceof BaseBusinessDBModule) {
                baseBusinessDBModuleList.add((BaseBusinessDBModule) baseModule);
            }
        }

        // The filtered summaries go into the check-in key that getCheckIns reads.
        listManager.loadByFlag(baseBusinessDBModuleList, key, param.getmFlag());
        if (callback != null) {
            Logger.d("UserManager", "processSuccessResponse callback onRequestUserDetailSuccess");
            callback.onResult(response.ismBottomMore(), response.getmTotalnum());
        }
    }

    /**
     * Reports only onLoadFailed. The cache for the check-in key is not touched on failure.
     */
    private void handleCheckInListFailure(UserCheckInListRequest request, TimeRecordCallback callback) {
        if (callback != null) {
            callback.onLoadFailed();
        }
    }

    private void handleCouponListResponse(UserCouponListResponse response, TimeEventCallback callback, String key,
            Intent intent) {
        // Reads the TimeListParam that loadCoupons stored, so the flag decides how the batch
        // merges into the coupon cache.
        TimeListParam param = (TimeListParam) intent.getSerializableExtra("INTENT_OBJECT");

        List<RestaurantCoupon> userCouponList = response.getmUserCoupons();
        List<BaseBusinessDBModule> baseBusinessDBModuleList = new ArrayList<BaseBusinessDBModule>();
        // Coupons that are not BaseBusinessDBModule are dropped before caching. A null coupon list
        // would throw here.
        for (BaseModule baseModule : userCouponList) {
            if (baseModule instanceof BaseBusinessDBModule) {
                baseBusinessDBModuleList.add((BaseBusinessDBModule) baseModule);
            }
        }

        listManager.loadByFlag(baseBusinessDBModuleList, key, param.getmFlag());
        if (callback != null) {
            // Unlike the other list handlers, this one reports only the total and no bottom-more
            // flag.
            callback.onCouponsLoaded(response.getmTotalnum());
        }
    }

    /**
     * A failed coupon request leaves the coupon cache as it was and reports onLoadFailed.
     */
    private void handleCouponListFailure(UserCouponListRequest request, TimeEventCallback callback) {
        if (callback != null) {
            callback.onLoadFailed();
        }
    }

    /**
     * Unlike the time-based lists, this handler is protected and merges by page index through
     * loadWithoutTotal. If the response list is null, neither the cache nor the callback is
     * touched, so the caller gets no success or failure signal.
     */
    protected void handleArticleListResponse(UserArticleListResponse response, PageListCallback callback, String key,
            Intent intent) {
        // The cast matches the PageListParam that loadBookmarkedArticles put in the Intent.
        PageListParam param = (PageListParam) intent.getSerializableExtra("INTENT_OBJECT");

        List<ArticleSummary> articleSummaryList = response.getmArticleSummaryList();
        if (articleSummaryList != null) {
            List<BaseBusinessDBModule> baseBusinessDBModules = new ArrayList<BaseBusinessDBModule>();
            for (BaseModule baseBusinessDBModule : articleSummaryList) {
                if (baseBusinessDBModule instanceof BaseBusinessDBModule) {
                    baseBusinessDBModules.add((BaseBusinessDBModule) baseBusinessDBModule);
                }
            }
            listManager.loadWithoutTotal(baseBusinessDBModules, key, param.getmPageIndex());
            if (callback != null) {
                // The page index passed to the callback comes from the response, while the cache
                // used the index from the request's param.
                callback.onResult(response.ismBottomMore(), response.getmPageIndex(), response.getmTotalNum());
            }
        }
    }

    /**
     * Backs getUserInfo. DAO errors are logged and turned into a null result.
     */
    private UserInfo loadUserInfo(String userId) {
        UserInfo ret = null;
        try {
            ret = (UserInfo) DaoManagerProvider.getUserInfoDaoManager().findByPK(userId);
        } catch (DaoManagerException e) {
            Logger.e("UserManager", "getuserInfo error");
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Backs getUserDetail, with no null check on userId. A DAO failure yields null.
     */
    private UserDetail loadUserDetail(String userId) {
        UserDetail ret = null;
        try {
            ret = (UserDetail) DaoManagerProvider.getUserDetailDaoManager().findByPK(userId);
        } catch (DaoManagerException e) {
            Logger.e("UserManager", "getUserDetail error");
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Must use the same key builder as loadRestaurantCollects, or reads would miss the cached
     * list.
     */
    private ModuleList loadCollectModules(String uid) {
        return LogicManagerProvider.getBaseLogicManager().getModuleList(CacheKeys.userCollectListKey(uid));
    }

    /**
     * Pairs with loadCheckIns through CacheKeys.userCheckInListKey.
     */
    private ModuleList loadCheckInModules(String uid) {
        return LogicManagerProvider.getBaseLogicManager().getModuleList(CacheKeys.userCheckInListKey(uid));
    }

    /**
     * Pairs with loadPhotoFeeds through CacheKeys.userPhotoListKey.
     */
    private ModuleList loadFeedsModules(String uid) {
        return LogicManagerProvider.getBaseLogicManager().getModuleList(CacheKeys.userPhotoListKey(uid));
    }

    @Override
    public void registerBlogListener(RefreshListener l) {
        // onArticleStateChanged notifies this key, so listeners added here are called with the
        // success flag.
        addListener("OB_KEY_COLLECT_ARTICLE_LIST", l);
    }

    @Override
    public void unregisterBlogListener(RefreshListener l) {
        removeListener("OB_KEY_COLLECT_ARTICLE_LIST", l);
    }

    /**
     * Adds l to the listeners that onRestaurantDetailLoaded notifies. unregisterDetailCallback
     * removes it again.
     */
    @Override
    public void registerDetailCallback(RestaurantDetailCallback l) {
        // Uses the key that onRestaurantDetailLoaded reads.
        addListener("OB_KEY_USER_REST_DETAIL", l);
    }

    @Override
    public void unregisterDetailCallback(RestaurantDetailCallback l) {
        removeListener("OB_KEY_USER_REST_DETAIL", l);
    }

    @Override
    public void addListener(FeedsCallback l) {
        addListener("OB_KEY_USER_COMMENT_LIST", l);
    }

    @Override
    public void removeListener(FeedsCallback l) {
        // Must use the same key as addListener(FeedsCallback), or the observer stays registered.
        removeListener("OB_KEY_USER_COMMENT_LIST", l);
    }

    @Override
    public void deleteUser(String userId) {
        // A null or empty id is skipped. Only the AccountInfo row is deleted, and stored UserInfo
        // and UserDetail rows remain.
        if (!StringUtil.isEmpty(userId)) {
            try {
                DaoManagerProvider.getAccountInfoDaoManager().deleteByPK(userId);
            } catch (DaoManagerException e) {
                Logger.e("UserManager", "saveUserInfo error");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onArticleStateChanged(boolean isSucc) {
        // The raw List cast lets a generic listener list be read as RefreshListener. An element of
        // another type would throw ClassCastException inside the loop.
        List<RefreshListener> listeners = (List<RefreshListener>) (List) getListeners("OB_KEY_COLLECT_ARTICLE_LIST");
        for (RefreshListener listener : listeners) {
            listener.onRefresh(isSucc);
        }
    }

    @Override
    public void onRestaurantDetailLoaded(RestaurantDetail details) {

        // Same key as in registerDetailCallback and unregisterDetailCallback. Every element is
        // assumed to be a RestaurantDetailCallback.
        List<RestaurantDetailCallback> listeners = (List<RestaurantDetailCallback>) (List) getListeners("OB_KEY_USER_REST_DETAIL");
        // Every registered detail callback receives the same RestaurantDetail instance, in the
        // order getListeners returns them.
        for (RestaurantDetailCallback l : listeners) {
            l.onDetailLoaded(details);
        }
    }

    @Override
    public void onReviewFeedsCreated(BaseFeedsInfo feedsInfo) {
        // Same key as in addListener(FeedsCallback). Every element is assumed to be a
        // FeedsCallback.
        List<FeedsCallback> listeners = (List<FeedsCallback>) (List) getListeners("OB_KEY_USER_COMMENT_LIST");
        for (FeedsCallback l : listeners) {
            // Each FeedsCallback gets the created feed through onFeedsChanged.
            l.onFeedsChanged(feedsInfo);
        }

    }

    /**
     * The body is empty, so praise events reach no observer here, and FeedsCallback listeners hear
     * only about created reviews.
     */
    @Override
    public void onPraiseFeedsCreated(BaseFeedsInfo feedsInfo) {
    }

}
