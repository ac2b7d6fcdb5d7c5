/*
 * Acts as the restaurant logic layer. It builds protocol requests for restaurant details, the
 * picture, review, menu and coupon lists, the collect, check-in and thumb-up toggles, review
 * posting and browse history, and sends them through the inherited BaseLogicManager send helpers.
 * Replies return through handleSuccess or handleError, which choose a handler by the response type
 * or by the type of the original request. List results are stored in listManager under cache keys
 * that the get...List getters read back. Toggle and post results are written into the locally
 * stored RestaurantSummary and RestaurantDetail, then pushed to callbacks registered under the
 * "OB_KEY_..." observer keys and to the shared ListenerRegistry.
 */
package com.tencent.ibg.ipick.logic.restaurant.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.businesslogic.base.database.module.BaseBusinessDBModule;
import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.commonlogic.exception.DaoManagerException;
import com.tencent.ibg.commonlogic.protocol.ProtocolResponse;
import com.tencent.ibg.ipick.logic.DaoManagerProvider;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.logic.base.logicmanager.BaseLogicManager;
import com.tencent.ibg.ipick.logic.base.logicmanager.CacheKeys;
import com.tencent.ibg.ipick.logic.base.logicmanager.PageListParam;
import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.listener.ArticleListener;
import com.tencent.ibg.ipick.logic.listener.FeedsListener;
import com.tencent.ibg.ipick.logic.listener.ListenerRegistry;
import com.tencent.ibg.ipick.logic.listener.RestaurantDetailListener;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo$InfoType;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.DetailListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.FavoriteListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.FeedActionListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.FeedListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.LoadCompleteListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.PageChangeListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.RefreshListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.RestaurantPageListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.SubmitListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.TimeListListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.ToggleListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.VisibilityListener;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantCoupon;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantDetail;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantMenu;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantReviewDraft;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantUserRelation;
import com.tencent.ibg.ipick.logic.restaurant.protocol.BrowseHistoryRequest;
import com.tencent.ibg.ipick.logic.restaurant.protocol.BrowseHistoryResponse;
import com.tencent.ibg.ipick.logic.restaurant.protocol.CheckInRestaurantRequest;
import com.tencent.ibg.ipick.logic.restaurant.protocol.CheckInRestaurantResponse;
import com.tencent.ibg.ipick.logic.restaurant.protocol.ClearBrowseHistoryRequest;
import com.tencent.ibg.ipick.logic.restaurant.protocol.ClearBrowseHistoryResponse;
import com.tencent.ibg.ipick.logic.restaurant.protocol.CollectRestaurantRequest;
import com.tencent.ibg.ipick.logic.restaurant.protocol.CollectRestaurantResponse;
import com.tencent.ibg.ipick.logic.restaurant.protocol.CommentDetailRequest;
import com.tencent.ibg.ipick.logic.restaurant.protocol.CommentDetailResponse;
import com.tencent.ibg.ipick.logic.restaurant.protocol.PostFeedsRequest;
import com.tencent.ibg.ipick.logic.restaurant.protocol.PostFeedsResponse;
import com.tencent.ibg.ipick.logic.restaurant.protocol.RestaurantCouponListRequest;
import com.tencent.ibg.ipick.logic.restaurant.protocol.RestaurantCouponListResponse;
import com.tencent.ibg.ipick.logic.restaurant.protocol.RestaurantDetailRequest;
import com.tencent.ibg.ipick.logic.restaurant.protocol.RestaurantDetailResponse;
import com.tencent.ibg.ipick.logic.restaurant.protocol.RestaurantFeedsPictureListRequest;
import com.tencent.ibg.ipick.logic.restaurant.protocol.RestaurantFeedsPictureListResponse;
import com.tencent.ibg.ipick.logic.restaurant.protocol.RestaurantFeedsReviewListRequest;
import com.tencent.ibg.ipick.logic.restaurant.protocol.RestaurantFeedsReviewListResponse;
import com.tencent.ibg.ipick.logic.restaurant.protocol.RestaurantMenuListRequest;
import com.tencent.ibg.ipick.logic.restaurant.protocol.RestaurantMenuListResponse;
import com.tencent.ibg.ipick.logic.restaurant.protocol.ThumbUpRestaurantRequest;
import com.tencent.ibg.ipick.logic.restaurant.protocol.ThumbUpRestaurantResponse;
import com.tencent.ibg.ipick.ui.activity.restaurant.PostNewFeedsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides serving the logic API, the class takes the listener roles so the shared registry can
 * call it. Only onArticleStateChanged does any work, by relaying to blog listeners registered
 * here.
 */
public class RestaurantManager extends BaseLogicManager implements ArticleListener, FeedsListener, RestaurantDetailListener, RestaurantLogicApi {
    private static final String LOG_TAG = "RestaurantManager";
    /**
     * The current review draft, kept only in memory on this instance. saveReviewDraft sets it,
     * clearReviewDraft nulls it, and getReviewDraft returns it. Nothing in this class writes it to
     * the database.
     */
    private RestaurantReviewDraft reviewDraft;

    /**
     * Registers this instance with the shared ListenerRegistry for restaurant-detail and article
     * events as soon as it is built. It does not register itself as a feeds listener here.
     */
    public RestaurantManager() {
        ListenerRegistry.getInstance().addRestaurantDetailListener(this);
        ListenerRegistry.getInstance().addArticleListener(this);
    }

    @Override
    public void requestRestaurantDetail(String restaurantId, DetailListener listener) {
        // No cache key is passed. handleRestaurantDetail instead persists the returned detail
        // through the detail DAO, and getRestaurantDetail later reads it from there.
        final RestaurantDetailRequest request = new RestaurantDetailRequest(restaurantId);
        sendRequestWithDelegate(request, listener);
    }

    @Override
    public void loadPictures(String restaurantId, TimeListParam param, TimeListListener listener) {
        final RestaurantFeedsPictureListRequest request = new RestaurantFeedsPictureListRequest(restaurantId, param);
        // The paging param travels in the intent because handlePictureList reads it back from
        // "INTENT_OBJECT" to get the flag. Without this extra that handler dereferences null.
        Intent intent = new Intent();
        intent.putExtra("INTENT_OBJECT", param);
        // The picture list is cached under this key, and getPictureList reads it back.
        String key = CacheKeys.restaurantPictureListKey(restaurantId);
        sendRequestWithIntent(request, listener, key, intent);
    }

    @Override
    public void loadReviews(String restaurantId, TimeListParam param, LoadCompleteListener listener) {
        final RestaurantFeedsReviewListRequest request = new RestaurantFeedsReviewListRequest(restaurantId, param);
        // Carries the param to handleReviewList for the same reason as in loadPictures, since that
        // handler also needs the flag.
        Intent intent = new Intent();
        intent.putExtra("INTENT_OBJECT", param);
        // getReviewList reads back the list cached under this key.
        String key = CacheKeys.restaurantCommentListKey(restaurantId);
        sendRequestWithIntent(request, listener, key, intent);
    }

    @Override
    public void loadMenus(String restaurantId, TimeListParam param, RefreshListener listener) {
        final RestaurantMenuListRequest request = new RestaurantMenuListRequest(restaurantId, param);
        // Carries the param to handleMenuList, which reads the flag from it before caching the
        // page.
        Intent intent = new Intent();
        intent.putExtra("INTENT_OBJECT", param);
        // getMenuList reads back the list cached under this key.
        String key = CacheKeys.restaurantMenuListKey(restaurantId);
        sendRequestWithIntent(request, listener, key, intent);
    }

    @Override
    public void requestCoupons(String restaurantId, PageChangeListener listener) {
        // No intent is built because coupons are not paged. handleCouponList replaces the whole
        // cached list under this key on every success.
        final RestaurantCouponListRequest request = new RestaurantCouponListRequest(restaurantId);
        // getCouponList reads back the list cached under this key.
        sendRequestWithKey(request, listener, CacheKeys.restaurantCouponListKey(restaurantId));
    }

    @Override
    public void openPostFeeds(Context context, String restaurantId, int dataType, Bundle bundle) {
        // The three extras are read by PostNewFeedsActivity under these exact key strings, so
        // renaming a key here breaks that screen.
        Intent intent = new Intent(context, PostNewFeedsActivity.class);
        intent.putExtra("KEY_RESTAURANT_ID", restaurantId);
        intent.putExtra("KEY_DATA_TYPE", dataType);
        intent.putExtra("KEY_DATA_BUNDLE", bundle);
        // Only an Activity can receive a result and run a transition, so the result request and
        // the animations apply only in this branch.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 2);
            // enter and exit animation resources
            ((Activity) context).overridePendingTransition(2130968579, 2130968602);
        } else {
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
            // non-Activity context. In this path no result comes back to the caller.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void submitRestaurantReview(
            String restaurantId, String comment, float score, String picUrls, boolean shareToFacebook, String visibleType, FeedActionListener listener) {
        // The request takes its arguments in a different order from this method: score and picture
        // URLs come before the comment. Keep them aligned when editing either signature.
        PostFeedsRequest request = new PostFeedsRequest(restaurantId, score, picUrls, comment, shareToFacebook, visibleType);
        // On success, handlePostFeedsResponse updates the stored rating or the feeds list and
        // notifies every observer. On error, only the listener's onErrorMessage is called.
        sendRequestWithDelegate(request, listener);
    }

    @Override
    public void toggleCollect(String restaurantId, boolean collect, ToggleListener listener) {
        // The wanted state travels inside the request. Both handleCollectResponse and
        // handleCollectFailure read it back from the request, not from the server reply.
        CollectRestaurantRequest request = new CollectRestaurantRequest(restaurantId, collect);
        sendRequestWithDelegate(request, listener);
    }

    @Override
    public void toggleCheckIn(String restaurantId, boolean checkIn, FavoriteListener listener) {
        // As with collect, the check-in state is read back from the request by the success and
        // failure handlers.
        CheckInRestaurantRequest request = new CheckInRestaurantRequest(restaurantId, checkIn);
        sendRequestWithDelegate(request, listener);
    }

    @Override
    public void toggleThumbUp(String restaurantId, boolean thumbUp, SubmitListener listener) {
        // The thumb-up state is likewise read back from the request, in handleThumbUpResponse or
        // handleThumbUpFailure.
        ThumbUpRestaurantRequest request = new ThumbUpRestaurantRequest(restaurantId, thumbUp);
        sendRequestWithDelegate(request, listener);
    }

    @Override
    public void loadBrowseHistory(PageListParam param, RestaurantPageListener listener) {
        BrowseHistoryRequest request = new BrowseHistoryRequest(param);

        // handleBrowseHistory reads the PageListParam back from "INTENT_OBJECT" to get the page
        // index.
        Intent intent = new Intent();
        intent.putExtra("INTENT_OBJECT", param);
        // This key is shared with handleClearBrowseHistory and getCachedList. All three must use
        // the same string, or clearing and reading miss the stored history.
        String key = "searchHistoryList:searchHistory";
        sendRequestWithIntent(request, listener, key, intent);
    }

    @Override
    public void clearBrowseHistory(VisibilityListener listener) {
        // The cached history is removed only in handleClearBrowseHistory, after the server
        // confirms. A failed clear leaves the local list intact and calls onClearFailed.
        ClearBrowseHistoryRequest request = new ClearBrowseHistoryRequest();

        sendRequestWithDelegate(request, listener);
    }

    @Override
    public RestaurantDetail getRestaurantDetail(String restaurantId) {
        // Reads only the local database and makes no network call. It returns null when nothing is
        // stored for the id or when the DAO throws.
        return loadRestaurantDetailFromDb(restaurantId);
    }

    @Override
    public RestaurantSummary getRestaurantSummary(String restaurantId) {
        // Local database read only, returning null when nothing is stored or on a DAO error.
        return loadRestaurantSummaryFromDb(restaurantId);
    }

    @Override
    public ModuleList getReviewList(String restaurantId) {
        // Reads the cache written by the review list handler, so this is empty until
        // loadReviews has succeeded.
        return LogicManagerProvider.getBaseLogicManager().getModuleList(CacheKeys.restaurantCommentListKey(restaurantId));
    }

    @Override
    public ModuleList getPictureList(String restaurantId) {
        // Reads back what handlePictureList stored under the picture key.
        return LogicManagerProvider.getBaseLogicManager().getModuleList(CacheKeys.restaurantPictureListKey(restaurantId));
    }

    @Override
    public ModuleList getMenuList(String restaurantId) {
        // Reads back what handleMenuList stored under the menu key.
        return LogicManagerProvider.getBaseLogicManager().getModuleList(CacheKeys.restaurantMenuListKey(restaurantId));
    }

    @Override
    public ModuleList getCouponList(String restaurantId) {
        // Reads back the list that handleCouponList last saved under the coupon key.
        return LogicManagerProvider.getBaseLogicManager().getModuleList(CacheKeys.restaurantCouponListKey(restaurantId));
    }

    @Override
    public void updateRestaurantDetail(RestaurantDetail detail) {
        // A null detail is ignored. A DAO failure is logged and swallowed, so callers cannot tell
        // whether the write happened.
        try {
            if (null != detail) {
                DaoManagerProvider.getRestaurantDetailDaoManager().createOrUpdateModule(detail);
            }
        } catch (DaoManagerException e) {
            Logger.error(RestaurantManager.LOG_TAG, "saveRestaurentDetail error");
            e.printStackTrace();
        }
    }

    /**
     * Same contract as updateRestaurantDetail: null is skipped and a DAO failure is swallowed,
     * here without a log message.
     */
    protected void saveRestaurantSummary(RestaurantSummary summary) {
        try {
            if (null != summary) {
                DaoManagerProvider.getRestaurantSummaryDaoManager().createOrUpdateModule(summary);
            }
        } catch (DaoManagerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addDetailCallback(RestaurantDetailCallback callback) {
        // Callbacks under "OB_KEY_REST_DETAIL" get onDetailLoaded after a detail load, after each
        // toggle succeeds or fails, and after a review post for a known restaurant.
        addListener("OB_KEY_REST_DETAIL", callback);
    }

    @Override
    public void removeDetailCallback(RestaurantDetailCallback callback) {
        removeListener("OB_KEY_REST_DETAIL", callback);
    }

    @Override
    public void addFeedsCallback(FeedsCallback callback) {
        // Callbacks under "OB_KEY_REST_REVIEW_LIST" get onFeedsChanged after every successful
        // review post.
        addListener("OB_KEY_REST_REVIEW_LIST", callback);
    }

    @Override
    public void removeFeedsCallback(FeedsCallback callback) {
        removeListener("OB_KEY_REST_REVIEW_LIST", callback);
    }

    @Override
    public void addBlogListener(com.tencent.ibg.ipick.logic.blog.callback.RefreshListener listener) {
        // Listeners under "OB_KEY_REST_BLOG_LIST" are told to refresh whenever
        // onArticleStateChanged fires.
        addListener("OB_KEY_REST_BLOG_LIST", listener);
    }

    @Override
    public void removeBlogListener(com.tencent.ibg.ipick.logic.blog.callback.RefreshListener listener) {
        removeListener("OB_KEY_REST_BLOG_LIST", listener);
    }

    /**
     * Dispatches on the concrete response type. Each branch casts the delegate to the listener
     * type the matching send method passed, so pairing a request with a different listener type
     * throws ClassCastException. A response type that is not listed is ignored without logging.
     */
    @Override
    protected void handleSuccess(ProtocolResponse response, OperationDelegate delegate, String key, Intent intent) {
        if (response instanceof RestaurantDetailResponse) {
            handleRestaurantDetail((RestaurantDetailResponse) response, (DetailListener) delegate, key, intent);
        } else if (response instanceof RestaurantFeedsPictureListResponse) {
            handlePictureList((RestaurantFeedsPictureListResponse) response, (TimeListListener) delegate, key, intent);
        } else if (response instanceof RestaurantFeedsReviewListResponse) {
            handleReviewList((RestaurantFeedsReviewListResponse) response, (LoadCompleteListener) delegate, key, intent);
        } else if (response instanceof RestaurantMenuListResponse) {
            handleMenuList((RestaurantMenuListResponse) response, (RefreshListener) delegate, key, intent);
        } else if (response instanceof RestaurantCouponListResponse) {
            handleCouponList((RestaurantCouponListResponse) response, (PageChangeListener) delegate, key, intent);
        } else if (response instanceof CollectRestaurantResponse) {
            handleCollectResponse((CollectRestaurantResponse) response, (ToggleListener) delegate);
        } else if (response instanceof CheckInRestaurantResponse) {
            handleCheckInResponse((CheckInRestaurantResponse) response, (FavoriteListener) delegate);
        } else if (response instanceof ThumbUpRestaurantResponse) {
            handleThumbUpResponse((ThumbUpRestaurantResponse) response, (SubmitListener) delegate);
        } else if (response instanceof PostFeedsResponse) {
            handlePostFeedsResponse((FeedActionListener) delegate, (PostFeedsResponse) response);
        } else if (response instanceof BrowseHistoryResponse) {
            handleBrowseHistory((BrowseHistoryResponse) response, (RestaurantPageListener) delegate, key, intent);
        } else if (response instanceof ClearBrowseHistoryResponse) {
            handleClearBrowseHistory((ClearBrowseHistoryResponse) response, (VisibilityListener) delegate);
        } else if (response instanceof CommentDetailResponse) {
            handleCommentDetail((CommentDetailResponse) response, (FeedListener) delegate, key, intent);
        }
    }

    /**
     * Runs the base error handling first, then dispatches on the type of the original request
     * rather than on the response. Casting a null delegate is legal in Java, so every branch
     * either checks for null or calls a helper that does. Unknown requests are only logged.
     */
    @Override
    protected void handleError(ProtocolResponse response, OperationDelegate delegate, String key, Intent intent) {
        super.handleError(response, delegate, key, intent);
        if (response.getmRequest() instanceof RestaurantDetailRequest) {
            if (null != delegate) {
                ((DetailListener) delegate).onDetailError(response.getErrorMsg());
            }
        } else if (response.getmRequest() instanceof CollectRestaurantRequest) {
            handleCollectFailure((CollectRestaurantRequest) response.getmRequest(), (ToggleListener) delegate);
        } else if (response.getmRequest() instanceof CheckInRestaurantRequest) {
            handleCheckInFailure((CheckInRestaurantRequest) response.getmRequest(), (FavoriteListener) delegate);
        } else if (response.getmRequest() instanceof ThumbUpRestaurantRequest) {
            handleThumbUpFailure((ThumbUpRestaurantRequest) response.getmRequest(), (SubmitListener) delegate);
        } else if (response.getmRequest() instanceof PostFeedsRequest) {
            if (null != delegate) {
                ((FeedActionListener) delegate).onErrorMessage(response.getErrorMsg());
            }
        } else if (response.getmRequest() instanceof RestaurantFeedsReviewListRequest) {
            handleReviewListFailure((RestaurantFeedsReviewListRequest) response.getmRequest(), (LoadCompleteListener) delegate);
        } else if (response.getmRequest() instanceof RestaurantFeedsPictureListRequest) {
            handlePictureListFailure((RestaurantFeedsPictureListRequest) response.getmRequest(), (TimeListListener) delegate);
        } else if (response.getmRequest() instanceof RestaurantMenuListRequest) {
            handleMenuListFailure((RestaurantMenuListRequest) response.getmRequest(), (RefreshListener) delegate);
        } else if (response.getmRequest() instanceof RestaurantCouponListRequest) {
            if (null != delegate) {
                ((PageChangeListener) delegate).onCouponsFailed();
            }
        } else if (response.getmRequest() instanceof BrowseHistoryRequest) {
            if (null != delegate) {
                ((RestaurantPageListener) delegate).onPageFailed();
            }
        } else if (response.getmRequest() instanceof ClearBrowseHistoryRequest) {
            if (null != delegate) {
                ((VisibilityListener) delegate).onClearFailed();
            }
        } else if (response.getmRequest() instanceof CommentDetailRequest) {
            if (null != delegate) {
                ((FeedListener) delegate).onFeedFailed();
            }
        } else {
            Logger.debug(LOG_TAG, "unkown Response processFail");
        }
    }

    /**
     * Passes the comment straight to the listener. Nothing is cached or persisted, and no
     * observers are notified.
     */
    protected void handleCommentDetail(CommentDetailResponse response, FeedListener listener, String key, Intent intent) {
        BaseFeedsInfo info = response.getmComment();
        if (listener != null) {
            listener.onFeedUpdated(info);
        }
    }

    /**
     * Persists the detail before notifying anyone, so a callback that reads the database sees the
     * new data.
     */
    protected void handleRestaurantDetail(RestaurantDetailResponse response, DetailListener listener, String key, Intent intent) {
        RestaurantDetail detail = response.getmRestaurantDetail();
        updateRestaurantDetail(detail);
        if (listener != null) {
            listener.onDetailReceived(detail);
        }
        // The requesting listener is skipped by reference in this loop. If it also registered
        // under the observer key, it therefore gets the detail once, through onDetailReceived.
        List<Object> list = getListeners("OB_KEY_REST_DETAIL");
        if (null != list) {
            for (Object tempListener : list) {
                if (tempListener != listener) {
                    ((RestaurantDetailCallback) tempListener).onDetailLoaded(detail);
                }
            }
        }
    }

    /**
     * Needs the TimeListParam that loadPictures put under "INTENT_OBJECT". A missing extra
     * leaves param null, and getmFlag then throws. Items that are not BaseBusinessDBModule are
     * dropped before caching, so the cached list can be shorter than the response.
     */
    protected void handlePictureList(RestaurantFeedsPictureListResponse response, TimeListListener listener, String key, Intent intent) {
        TimeListParam param = (TimeListParam) intent.getSerializableExtra("INTENT_OBJECT");
        List<BaseFeedsInfo> pictures = response.getmPictureList();
        List<BaseBusinessDBModule> baseList = new ArrayList<>();
        for (Object picture : pictures) {
            if (picture instanceof BaseBusinessDBModule) {
                baseList.add((BaseBusinessDBModule) picture);
            }
        }
        // The flag from the caller's param is passed so listManager decides how this page combines
        // with the list already cached under the key.
        listManager.loadByFlag(baseList, key, param.getmFlag());
        if (listener != null) {
            // Reports the server's total count, echoes the original param so the caller can match
            // the page, and says whether more items remain.
            listener.onTimeListLoaded(response.getmTotalnum(), param, response.ismBottomMore());
        }
    }

    /**
     * A failed page leaves the cached picture list unchanged. Only the listener is told.
     */
    protected void handlePictureListFailure(RestaurantFeedsPictureListRequest request, TimeListListener listener) {
        if (listener != null) {
            listener.onTimeListError();
        }
    }

    /**
     * Has the same "INTENT_OBJECT" requirement and filtering as handlePictureList. The extra is
     * written by loadReviews.
     */
    protected void handleReviewList(RestaurantFeedsReviewListResponse response, LoadCompleteListener listener, String key, Intent intent) {
        TimeListParam param = (TimeListParam) intent.getSerializableExtra("INTENT_OBJECT");
        List<BaseAppModule> comments = response.getmCommentList();
        List<BaseBusinessDBModule> baseList = new ArrayList<>();
        for (Object comment : comments) {
            if (comment instanceof BaseBusinessDBModule) {
                baseList.add((BaseBusinessDBModule) comment);
            }
        }
        listManager.loadByFlag(baseList, key, param.getmFlag());
        if (listener != null) {
            listener.onLoadComplete(response.ismBottomMore());
        }
    }

    /**
     * Like the other list failures, this only notifies the listener and leaves the cached reviews
     * as they were.
     */
    private void handleReviewListFailure(RestaurantFeedsReviewListRequest request, LoadCompleteListener listener) {
        if (listener != null) {
            listener.onLoadFailed();
        }
    }

    /**
     * Has the same "INTENT_OBJECT" requirement and filtering as handlePictureList. The extra is
     * written by loadMenus.
     */
    protected void handleMenuList(RestaurantMenuListResponse response, RefreshListener listener, String key, Intent intent) {
        TimeListParam param = (TimeListParam) intent.getSerializableExtra("INTENT_OBJECT");
        List<RestaurantMenu> menus = response.getmMenuList();
        List<BaseBusinessDBModule> baseList = new ArrayList<>();
        for (Object menu : menus) {
            if (menu instanceof BaseBusinessDBModule) {
                baseList.add((BaseBusinessDBModule) menu);
            }
        }
        listManager.loadByFlag(baseList, key, param.getmFlag());
        if (listener != null) {
            listener.onRefreshEnd(response.ismBottomMore());
        }
    }

    /**
     * Leaves the cached menu list unchanged and only reports the failure.
     */
    protected void handleMenuListFailure(RestaurantMenuListRequest request, RefreshListener listener) {
        if (listener != null) {
            listener.onRefreshFailed();
        }
    }

    /**
     * Unlike the time lists, the cache is fully replaced rather than merged by a flag.
     */
    protected void handleCouponList(RestaurantCouponListResponse response, PageChangeListener listener, String key, Intent intent) {
        List<RestaurantCoupon> coupons = response.getmCouponList();
        List<BaseBusinessDBModule> baseList = new ArrayList<>();
        for (Object coupon : coupons) {
            if (coupon instanceof BaseBusinessDBModule) {
                baseList.add((BaseBusinessDBModule) coupon);
            }
        }
        listManager.saveModuleList(key, baseList);
        if (listener != null) {
            // The count comes from the raw response, not the filtered list. For example, with 5
            // coupons of which 1 is not a BaseBusinessDBModule, 4 are cached but the listener gets
            // 5.
            listener.onPageChanged(coupons.size());
        }
    }

    /**
     * Applies a confirmed collect to both stored copies of the restaurant, then notifies the
     * listener, the detail observers and the registry, in that order.
     */
    protected void handleCollectResponse(CollectRestaurantResponse response, ToggleListener listener) {
        CollectRestaurantRequest request = (CollectRestaurantRequest) response.getmRequest();
        final boolean collect = request.isCollect();
        RestaurantSummary summary = loadRestaurantSummaryFromDb(request.getmRestaurantId());
        RestaurantDetail detail = loadRestaurantDetailFromDb(request.getmRestaurantId());
        // When no standalone summary is stored, the summary embedded in the stored detail is used
        // instead, so one stored copy is enough to apply the change.
        if (summary == null && detail != null) {
            summary = detail.getmRestaurantSummary();
        }
        if (summary != null) {
            // update summary
            RestaurantUserRelation relation = summary.getmUserRelation();
            // With no user relation, the favorite flag is not recorded, yet the summary is still
            // saved and observers are still notified.
            if (relation != null) {
                relation.setmIsfavorite(collect);
                summary.setmUserRelation(relation);
            }
            saveRestaurantSummary(summary);
            // Re-embeds the updated summary into the detail so both stored records carry the same
            // flag.
            if (detail != null) {
                detail.setmRestaurantSummary(summary);
                updateRestaurantDetail(detail);
            }
        }
        if (listener != null) {
            listener.onCollectChanged(collect);
        }
        // Observers receive the detail read before the update. When no detail is stored, they
        // receive null.
        List<RestaurantDetailCallback> list = (List<RestaurantDetailCallback>) (List) getListeners("OB_KEY_REST_DETAIL");
        final RestaurantDetail detailFinal = detail;
        for (RestaurantDetailCallback detailCallback : list) {
            detailCallback.onDetailLoaded(detailFinal);
        }
        // The registry is notified with this manager as the source, and this manager is itself
        // registered as a restaurant-detail listener.
        ListenerRegistry.getInstance().notifyRestaurantDetailLoaded(this, detailFinal);
    }

    /**
     * The listener gets the state that was attempted. Observers then get the unchanged stored
     * detail, which still holds the state from before the toggle.
     */
    protected void handleCollectFailure(CollectRestaurantRequest request, ToggleListener listener) {
        final boolean collect = request.isCollect();
        if (listener != null) {
            listener.onCollectFailed(collect);
        }

        RestaurantDetail detail = loadRestaurantDetailFromDb(request.getmRestaurantId());
        List<RestaurantDetailCallback> list = (List<RestaurantDetailCallback>) (List) getListeners("OB_KEY_REST_DETAIL");
        for (RestaurantDetailCallback detailCallback : list) {
            detailCallback.onDetailLoaded(detail);
        }
    }

    /**
     * Same flow as handleCollectResponse, but it records the check-in flag (setmHasbeen) instead
     * of the favorite flag.
     */
    protected void handleCheckInResponse(CheckInRestaurantResponse response, FavoriteListener listener) {
        CheckInRestaurantRequest request = (CheckInRestaurantRequest) response.getmRequest();
        final boolean checkIn = request.isCheckIn();
        RestaurantSummary summary = loadRestaurantSummaryFromDb(request.getmRestaurantId());
        RestaurantDetail detail = loadRestaurantDetailFromDb(request.getmRestaurantId());
        if (summary == null && detail != null) {
            summary = detail.getmRestaurantSummary();
        }
        // Saves the summary even when it has no relation, then mirrors it into the stored detail
        // when one exists.
        if (summary != null) {
            // update summary
            RestaurantUserRelation relation = summary.getmUserRelation();
            if (relation != null) {
                relation.setmHasbeen(checkIn);
                summary.setmUserRelation(relation);
            }
            saveRestaurantSummary(summary);
            if (detail != null) {
                detail.setmRestaurantSummary(summary);
                updateRestaurantDetail(detail);
            }

        }
        if (listener != null) {
            listener.onCheckInChanged(checkIn);
        }
        List<RestaurantDetailCallback> list = (List<RestaurantDetailCallback>) (List) getListeners("OB_KEY_REST_DETAIL");
        final RestaurantDetail detailFinal = detail;
        for (RestaurantDetailCallback detailCallback : list) {
            detailCallback.onDetailLoaded(detailFinal);
        }
        ListenerRegistry.getInstance().notifyRestaurantDetailLoaded(this, detailFinal);
    }

    /**
     * Same flow as the other toggles, except that the registry receives a praise-feeds
     * notification with null instead of the updated detail.
     */
    protected void handleThumbUpResponse(ThumbUpRestaurantResponse response, SubmitListener listener) {
        ThumbUpRestaurantRequest request = (ThumbUpRestaurantRequest) response.getmRequest();
        final boolean thumbUp = request.isThumbUp();
        RestaurantSummary summary = loadRestaurantSummaryFromDb(request.getmRestaurantId());
        RestaurantDetail detail = loadRestaurantDetailFromDb(request.getmRestaurantId());
        if (summary == null && detail != null) {
            summary = detail.getmRestaurantSummary();
        }
        if (summary != null) {
            // update summary
            RestaurantUserRelation relation = summary.getmUserRelation();
            // The relation is changed in place, so the summary already holds the new value without
            // a setter call.
            if (relation != null) {
                relation.setThumbUp(thumbUp);
            }
            saveRestaurantSummary(summary);
            if (detail != null) {
                detail.setmRestaurantSummary(summary);
                updateRestaurantDetail(detail);
            }
        }
        if (listener != null) {
            listener.onThumbUpChanged(thumbUp, 0);
        }
        List<RestaurantDetailCallback> list = (List<RestaurantDetailCallback>) (List) getListeners("OB_KEY_REST_DETAIL");
        final RestaurantDetail detailFinal = detail;
        for (RestaurantDetailCallback detailCallback : list) {
            detailCallback.onDetailLoaded(detailFinal);
        }
        ListenerRegistry.getInstance().notifyPraiseFeedsCreated(this, null);
    }

    /**
     * The listener gets the attempted state, and observers get the stored detail unchanged.
     */
    protected void handleCheckInFailure(CheckInRestaurantRequest request, FavoriteListener listener) {
        final boolean checkIn = request.isCheckIn();
        if (listener != null) {
            listener.onCheckInFailed(checkIn);
        }
        RestaurantDetail detail = loadRestaurantDetailFromDb(request.getmRestaurantId());
        List<RestaurantDetailCallback> list = (List<RestaurantDetailCallback>) (List) getListeners("OB_KEY_REST_DETAIL");
        for (RestaurantDetailCallback detailCallback : list) {
            detailCallback.onDetailLoaded(detail);
        }
    }

    /**
     * Mirrors handleCheckInFailure for thumb-up: report the attempted state, then resend the
     * stored detail.
     */
    protected void handleThumbUpFailure(ThumbUpRestaurantRequest request, SubmitListener listener) {
        final boolean thumbUp = request.isThumbUp();
        if (listener != null) {
            listener.onThumbUpFailed(thumbUp);
        }
        RestaurantDetail detail = loadRestaurantDetailFromDb(request.getmRestaurantId());
        List<RestaurantDetailCallback> list = (List<RestaurantDetailCallback>) (List) getListeners("OB_KEY_REST_DETAIL");
        for (RestaurantDetailCallback detailCallback : list) {
            detailCallback.onDetailLoaded(detail);
        }
    }

    /**
     * The restaurant-specific work runs only when the request carried a non-empty restaurant id.
     * The review-list observers, the listener and the registry are notified in every case,
     * possibly with a null feedsInfo.
     */
    private void handlePostFeedsResponse(FeedActionListener listener, PostFeedsResponse response) {
        BaseFeedsInfo feedsInfo = response.getmReviewFeedsInfo();
        final String restaurantId = ((PostFeedsRequest) response.getmRequest()).getmRestaurantId();
        if (!TextUtils.isEmpty(restaurantId)) {
            final RestaurantDetail detail = getRestaurantDetail(restaurantId);
            // A null feedsInfo or a score-type feed only updates the user's last rating. Any other
            // feed type is handed to the feeds manager instead.
            if (feedsInfo == null || BaseFeedsInfo$InfoType.score.equals(BaseFeedsInfo$InfoType.toType(feedsInfo.getmType()))) {
                final RestaurantSummary summary = getRestaurantSummary(restaurantId);
                // Both the stored summary and the stored detail must exist. Otherwise the new
                // rating is not recorded anywhere.
                if (summary != null && detail != null) {
                    // update summary
                    RestaurantUserRelation relation = summary.getmUserRelation();
                    if (relation == null) {
                        relation = new RestaurantUserRelation();
                        // the relation is keyed by the restaurant id (modulePK)
                        relation.setmRestaurantId(restaurantId);
                    }
                    // The score is taken from the original request, not from the server reply.
                    relation.setmLastrating(((PostFeedsRequest) response.getmRequest()).getmScore());
                    // saved with the summary by updateRestaurantDetail below
                    summary.setmUserRelation(relation);
                    detail.setmRestaurantSummary(summary);
                    updateRestaurantDetail(detail);
                }
            } else {
                LogicManagerProvider.getFeedsLogicManager().addFeeds(feedsInfo);
            }
            // Detail observers receive the detail read before any update in this method. That is
            // the same object whose summary was just replaced, or null if none is stored.
            List<Object> list = getListeners("OB_KEY_REST_DETAIL");
            if (null != list) {
                for (Object object : list) {
                    RestaurantDetailCallback detailCallback = (RestaurantDetailCallback) object;
                    detailCallback.onDetailLoaded(detail);
                }
            }
        }
        List<FeedsCallback> list = (List<FeedsCallback>) (List) getListeners("OB_KEY_REST_REVIEW_LIST");
        for (FeedsCallback feedsListener : list) {
            feedsListener.onFeedsChanged(feedsInfo);
        }
        if (listener != null) {
            listener.onFeedPosted(feedsInfo);
        }
        ListenerRegistry.getInstance().notifyReviewFeedsCreated(this, feedsInfo);
    }

    /**
     * Returns null both when the id is not stored and when the DAO throws. Callers cannot tell
     * these cases apart.
     */
    protected RestaurantDetail loadRestaurantDetailFromDb(String restaurantId) {
        RestaurantDetail detail = null;
        try {
            detail = (RestaurantDetail) DaoManagerProvider.getRestaurantDetailDaoManager().findByPK(restaurantId);
        } catch (DaoManagerException e) {
            Logger.error(RestaurantManager.LOG_TAG, "getRestaurantDetail error");
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Same null contract as loadRestaurantDetailFromDb, applied to the summary DAO.
     */
    protected RestaurantSummary loadRestaurantSummaryFromDb(String restaurantId) {
        RestaurantSummary summary = null;
        try {
            summary = (RestaurantSummary) DaoManagerProvider.getRestaurantSummaryDaoManager().findByPK(restaurantId);
        } catch (DaoManagerException e) {
            Logger.error(RestaurantManager.LOG_TAG, "getRestaurantSummary error");
            e.printStackTrace();
        }
        return summary;
    }

    /**
     * The page index comes from the PageListParam that loadBrowseHistory put in the intent. An
     * empty page leaves the cached history untouched, yet the listener is still notified with the
     * paging values from the response.
     */
    protected void handleBrowseHistory(BrowseHistoryResponse response, RestaurantPageListener listener, String key, Intent intent) {
        PageListParam pageListParam = (PageListParam) intent.getSerializableExtra("INTENT_OBJECT");
        List<BaseAppModule> baseModuleList = response.getmBrowseHistoryList();
        if (baseModuleList.size() > 0) {
            List<BaseBusinessDBModule> baseDBModuleList = new ArrayList<>();
            // No type filter is needed here, unlike the time lists: this add compiles only because
            // every BaseAppModule is a BaseBusinessDBModule.
            for (BaseAppModule baseAppModule : baseModuleList) {
                baseDBModuleList.add(baseAppModule);
            }
            // Stores the page at the requested index. No total count is kept with it, unlike the
            // flag-based lists.
            listManager.loadWithoutTotal(baseDBModuleList, key, pageListParam.getmPageIndex());
        }
        if (null != listener) {
            listener.onPageLoaded(response.ismBottomMore(), response.getmTotalNum(), response.getmPageIndex());
        }
    }

    /**
     * Only the local cache is deleted, and only after the server confirms the clear.
     */
    protected void handleClearBrowseHistory(ClearBrowseHistoryResponse response, VisibilityListener listener) {
        // Must match the key written in loadBrowseHistory.
        listManager.deleteModuleList("searchHistoryList:searchHistory");
        if (null != listener) {
            listener.onHistoryCleared();
        }
    }

    @Override
    public ModuleList getCachedList() {
        // Returns whatever handleBrowseHistory last stored under the shared history key.
        return LogicManagerProvider.getBaseLogicManager().getModuleList("searchHistoryList:searchHistory");
    }

    @Override
    public void onRestaurantDetailLoaded(RestaurantDetail restaurantDetail) {

    }

    @Override
    public void onArticleStateChanged(boolean hasSharedArticle) {
        // Every registered blog listener is refreshed with true, whatever value hasSharedArticle
        // has.
        for (com.tencent.ibg.ipick.logic.blog.callback.RefreshListener listener : (List<com.tencent.ibg.ipick.logic.blog.callback.RefreshListener>) (List) getListeners("OB_KEY_REST_BLOG_LIST")) {
            listener.onRefresh(true);
        }
    }

    @Override
    public void saveReviewDraft(RestaurantReviewDraft reviewDraft) {
        // Keeps the caller's object itself, so later changes by the caller are visible through
        // getReviewDraft.
        this.reviewDraft = reviewDraft;
    }

    @Override
    public void clearReviewDraft() {
        reviewDraft = null;
    }

    @Override
    public RestaurantReviewDraft getReviewDraft() {
        // Returns null until a draft is saved, and again after clearReviewDraft.
        return this.reviewDraft;
    }

    @Override
    public void onReviewFeedsCreated(BaseFeedsInfo feedsInfo) {

    }

    @Override
    public void onPraiseFeedsCreated(BaseFeedsInfo feedsInfo) {

    }

}
