/*
 * Runs the feeds side of the app. Each request method builds a protocol request and sends it with
 * a callback and a cache key, sometimes with an Intent that carries the TimeListParam.
 * handleSuccess and handleError later route the reply to one handler, by response type on success
 * and by request type on failure. The handlers save single feeds through their dao managers and
 * write pages into listManager under CacheKeys keys, then call the callback and, for a change to
 * one feed, every registered state listener. The list getters read back that same cache. Beside
 * it, this class keeps in memory an unread flag, the last frequent-area header and a map of option
 * submissions in progress.
 */
package com.tencent.ibg.ipick.logic.feeds.callback;

import android.content.Intent;

import com.tencent.ibg.businesslogic.base.database.daomanager.BaseBusinessDaoManager;
import com.tencent.ibg.businesslogic.base.database.module.BaseBusinessDBModule;
import com.tencent.ibg.businesslogic.manager.BusinessDaoManagerPortal;
import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.commonlogic.exception.DaoManagerException;
import com.tencent.ibg.commonlogic.protocol.ProtocolResponse;
import com.tencent.ibg.ipick.logic.DaoManagerProvider;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.BaseLogicManager;
import com.tencent.ibg.ipick.logic.base.logicmanager.CacheKeys;
import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsComment;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsInfoFactory$ItemType;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsPraiseUserInfo;
import com.tencent.ibg.ipick.logic.feeds.protocol.CommentFeedsRequest;
import com.tencent.ibg.ipick.logic.feeds.protocol.CommentFeedsResponse;
import com.tencent.ibg.ipick.logic.feeds.protocol.DeleteFeedsCommentRequest;
import com.tencent.ibg.ipick.logic.feeds.protocol.DeleteFeedsCommentResponse;
import com.tencent.ibg.ipick.logic.feeds.protocol.DeleteFeedsInfoRequest;
import com.tencent.ibg.ipick.logic.feeds.protocol.DeleteFeedsInfoResponse;
import com.tencent.ibg.ipick.logic.feeds.protocol.FeedsCommentListRequest;
import com.tencent.ibg.ipick.logic.feeds.protocol.FeedsCommentListResponse;
import com.tencent.ibg.ipick.logic.feeds.protocol.FeedsDetailRequest;
import com.tencent.ibg.ipick.logic.feeds.protocol.FeedsDetailResponse;
import com.tencent.ibg.ipick.logic.feeds.protocol.FeedsOptionsRequest;
import com.tencent.ibg.ipick.logic.feeds.protocol.FeedsOptionsResponse;
import com.tencent.ibg.ipick.logic.feeds.protocol.FeedsPraiseListRequest;
import com.tencent.ibg.ipick.logic.feeds.protocol.FeedsPraiseListResponse;
import com.tencent.ibg.ipick.logic.feeds.protocol.FeedsTabListRequest;
import com.tencent.ibg.ipick.logic.feeds.protocol.FeedsTabListResponse;
import com.tencent.ibg.ipick.logic.feeds.protocol.FeedsTabTopListRequest;
import com.tencent.ibg.ipick.logic.feeds.protocol.FeedsTabTopListResponse;
import com.tencent.ibg.ipick.logic.feeds.protocol.IndividualFeedsRequest;
import com.tencent.ibg.ipick.logic.feeds.protocol.IndividualFeedsResponse;
import com.tencent.ibg.ipick.logic.feeds.protocol.LikeFeedsRequest;
import com.tencent.ibg.ipick.logic.feeds.protocol.LikeFeedsResponse;
import com.tencent.ibg.ipick.logic.feeds.protocol.RestaurantFeedsRequest;
import com.tencent.ibg.ipick.logic.feeds.protocol.RestaurantFeedsResponse;
import com.tencent.ibg.ipick.logic.freqarea.logicmanager.FreqareaLoadListener;
import com.tencent.ibg.ipick.logic.freqarea.module.AreaGroup;
import com.tencent.ibg.ipick.logic.freqarea.protocol.GetFreqareaFeedsRequest;
import com.tencent.ibg.ipick.logic.freqarea.protocol.GetFreqareaFeedsResponse;
import com.tencent.ibg.ipick.logic.freqarea.protocol.GetFreqareaFriendsFeedsRequest;
import com.tencent.ibg.ipick.logic.freqarea.protocol.GetFreqareaFriendsFeedsResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Feeds logic manager: sends the feeds and frequent-area feeds requests, keeps their lists under
 * the CacheKeys feeds keys and tells the registered feeds listeners about changed items.
 */
public class FeedsLogicManagerKey extends BaseLogicManager implements FeedsDataManager {
    private static final String LOG_TAG = "FeedsLogicManagerKey";

    /**
     * Every state listener type is kept under its own key; all of them hear the same changes.
     */
    private static final String OB_KEY_FEEDS_REFRESH = "OB_KEY_FEEDS_REFRESH";
    /**
     * One key per listener interface lets each notify loop cast every entry from getListeners to a
     * single type; sharing a key between two interfaces would break those casts.
     */
    private static final String OB_KEY_FEEDS_ITEM_STATE = "OB_KEY_FEEDS_ITEM_STATE";
    private static final String OB_KEY_FEEDS_ITEM_COUNT = "OB_KEY_FEEDS_ITEM_COUNT";
    private static final String OB_KEY_FEEDS_LOAD_STATE = "OB_KEY_FEEDS_LOAD_STATE";
    private static final String OB_KEY_FEEDS_PAGE_STATE = "OB_KEY_FEEDS_PAGE_STATE";
    private static final String OB_KEY_FEEDS_UPDATE_STATE = "OB_KEY_FEEDS_UPDATE_STATE";
    private static final String OB_KEY_FEEDS_DELETE_STATE = "OB_KEY_FEEDS_DELETE_STATE";
    private static final String OB_KEY_FEEDS_PRAISE_STATE = "OB_KEY_FEEDS_PRAISE_STATE";

    /**
     * Starts false and is written only by setHasUnreadFeeds, so refresh listeners hear about every
     * change to it.
     */
    private boolean mHasUnreadFeeds = false;
    /**
     * Area header from the last frequent-area reply of either kind; it stays null until one has
     * been handled.
     */
    private AreaGroup mFreqAreaInfo;
    /**
     * Feeds id to the option id being submitted for it; at most one option per feed.
     */
    private Map<String, String> mSubmittingOptions = new HashMap<String, String>();

    /**
     * Looked up on every call instead of stored, so each key built from it follows whichever user
     * is logged in at that moment.
     */
    protected String currentUserId() {
        return LogicManagerProvider.getAccountLogicManager().getUserId();
    }

    // ---- cached lists

    @Override
    public ModuleList getFeedsList(String userId) {
        return listManager.getModuleList(CacheKeys.feedsTimeLineListKey(userId));
    }

    @Override
    public ModuleList getModuleList(String userId) {
        // Top items are written by handleFeedsTabList on a refresh page and by
        // handleFeedsTabTopList on every top-list reply.
        return listManager.getModuleList(CacheKeys.feedsTabTopInfoListKey(userId));
    }

    @Override
    public ModuleList getLatestModuleList(String restaurantId) {
        // Filled by handleRestaurantFeeds under the key derived from the restaurant id that
        // requestFeedsList sent.
        return listManager.getModuleList(CacheKeys.restaurantFeedsKey(restaurantId));
    }

    @Override
    public ModuleList getTopFeedsList(String restaurantId) {
        // Replaced only when a restaurant page with the refresh flag is handled; later pages leave
        // it alone.
        return listManager.getModuleList(CacheKeys.feedsRestTopInfoListKey(restaurantId));
    }

    @Override
    public ModuleList getUserFeedsList(String userId) {
        // This is the same key that requestUserFeedsList passes as its cache key, so
        // handleIndividualFeeds writes straight into it.
        return listManager.getModuleList(CacheKeys.individualFeedsKey(userId));
    }

    @Override
    public ModuleList getPraiseList(String feedsId) {
        // Filled by handlePraiseList under the key that loadPraises builds from the feed id.
        return listManager.getModuleList(CacheKeys.feedsPraiseListKey(feedsId));
    }

    @Override
    public ModuleList getExtraComments(String feedsId) {
        // Filled by handleCommentList, cut down by handleDeleteComment and deleted whole by
        // handleFeedsDetail.
        return listManager.getModuleList(CacheKeys.feedsCommentMoreListKey(feedsId));
    }

    @Override
    public ModuleList getFreqareaFeeds() {
        // Holds only the friends-only pages written by handleFreqareaFriendsFeeds; a mixed reply
        // fills the two lists below instead.
        return listManager.getModuleList(CacheKeys.freqMoreFriendsFeedsListKey(currentUserId()));
    }

    @Override
    public ModuleList getFriendFeeds() {
        return listManager.getModuleList(CacheKeys.freqFriendsFeedsListKey(currentUserId()));
    }

    @Override
    public ModuleList getOtherFeeds() {
        return listManager.getModuleList(CacheKeys.freqOthersFeedsListKey(currentUserId()));
    }

    @Override
    public AreaGroup getFreqAreaInfo() {
        // Set by both frequent-area handlers, so the header of the most recently handled reply
        // wins.
        return mFreqAreaInfo;
    }

    /**
     * The id alone does not say which table holds the feed, so the feeds tables are tried in a
     * fixed order and the first row found wins. Returns null when none has it.
     */
    @Override
    public BaseFeedsInfo getFeedsInfo(String feedsId) {
        BaseFeedsInfo info = null;
        try {
            info = (BaseFeedsInfo) DaoManagerProvider.getFeedsInfoDaoManager().findByPK(feedsId);
            if (info == null)
                info = (BaseFeedsInfo) DaoManagerProvider.getRestaurantFeedsInfoDaoManager().findByPK(feedsId);
            if (info == null)
                info = (BaseFeedsInfo) DaoManagerProvider.getFeedsNewTaskInfoDaoManager().findByPK(feedsId);
            if (info == null)
                info = (BaseFeedsInfo) DaoManagerProvider.getFeedsIpickOfficialInfoDaoManager().findByPK(feedsId);
            if (info == null)
                info = (BaseFeedsInfo) DaoManagerProvider.getFeedsTemplateInfoDaoManager().findByPK(feedsId);
            if (info == null)
                info = (BaseFeedsInfo) DaoManagerProvider.getFeedsOptionsInfoDaoManager().findByPK(feedsId);
            if (info == null)
                info = (BaseFeedsInfo) DaoManagerProvider.getFeedsMomentInfoDaoManager().findByPK(feedsId);
        } catch (DaoManagerException e) {
            // Any dao failure ends the whole search with null, even if a table not yet tried holds
            // the feed.
            Logger.error(LOG_TAG, "getFeedsInfo error");
            e.printStackTrace();
            info = null;
        }
        return info;
    }

    /**
     * The item type ("feeds", "restaurantfeeds", ...) picks the table; an empty or unknown type
     * searches all of them.
     */
    @Override
    public BaseFeedsInfo getFeedsInfo(String feedsId, String itemType) {
        BaseFeedsInfo info = null;
        try {
            switch (FeedsInfoFactory$ItemType.toType(itemType)) {
                case feeds:
                    info = (BaseFeedsInfo) DaoManagerProvider.getFeedsInfoDaoManager().findByPK(feedsId);
                    break;
                case restaurantfeeds:
                    info = (BaseFeedsInfo) DaoManagerProvider.getRestaurantFeedsInfoDaoManager().findByPK(feedsId);
                    break;
                case cardfeeds:
                    info = (BaseFeedsInfo) DaoManagerProvider.getFeedsNewTaskInfoDaoManager().findByPK(feedsId);
                    break;
                case officalfeeds:
                    info = (BaseFeedsInfo) DaoManagerProvider.getFeedsIpickOfficialInfoDaoManager().findByPK(feedsId);
                    break;
                case templatefeeds:
                    info = (BaseFeedsInfo) DaoManagerProvider.getFeedsTemplateInfoDaoManager().findByPK(feedsId);
                    break;
                case optionsfeeds:
                    info = (BaseFeedsInfo) DaoManagerProvider.getFeedsOptionsInfoDaoManager().findByPK(feedsId);
                    break;
                case momentfeeds:
                    info = (BaseFeedsInfo) DaoManagerProvider.getFeedsMomentInfoDaoManager().findByPK(feedsId);
                    break;
                default:
                    // Falls back to the ordered search, which catches its own dao errors and
                    // returns null when no table has the feed.
                    info = getFeedsInfo(feedsId);
                    break;
            }
        } catch (DaoManagerException e) {
            // info is not reset here, but each branch assigns only after findByPK returns, so it
            // is still null when a lookup throws.
            Logger.error(LOG_TAG, "getFeedsInfo error");
            e.printStackTrace();
        }
        return info;
    }

    // ---- unread state and options

    @Override
    public boolean hasUnreadFeeds() {
        return mHasUnreadFeeds;
    }

    /**
     * Called once the feeds tab has been loaded: the feeds count as read.
     */
    @Override
    public void markFeedsRead() {
        setHasUnreadFeeds(false);
    }

    protected void setHasUnreadFeeds(boolean hasUnread) {
        // Worked out before the write, so listeners fire only on a real change; setting the same
        // value twice tells them only once.
        boolean changed = mHasUnreadFeeds != hasUnread;
        mHasUnreadFeeds = hasUnread;
        if (changed) {
            for (Object listener : getListeners(OB_KEY_FEEDS_REFRESH)) {
                ((FeedsRefreshListener) listener).onUnreadStateChanged();
            }
        }
    }

    @Override
    public boolean canSubmitOption(String feedsId) {
        // Any pending option for the feed blocks a new submission, whatever the pending option's
        // id is.
        return !mSubmittingOptions.containsKey(feedsId);
    }

    @Override
    public boolean isOptionSubmitting(String feedsId, String optionId) {
        // A null optionId is never reported as submitting; for a non-null id, the stored option
        // for the feed must be equal to it.
        return optionId != null && optionId.equals(mSubmittingOptions.get(feedsId));
    }

    @Override
    public void setOptionSubmitting(String feedsId, String optionId, boolean submitting) {
        if (submitting) {
            // put replaces any earlier option for the same feed, which keeps at most one entry per
            // feed.
            mSubmittingOptions.put(feedsId, optionId);
        } else {
            // Clearing goes by feed id alone; the optionId argument is ignored when submitting is
            // false.
            mSubmittingOptions.remove(feedsId);
        }
    }

    // ---- listeners

    @Override
    public void addRefreshListener(FeedsRefreshListener listener) {
        // Refresh listeners hear only unread-flag changes from setHasUnreadFeeds, not the per-feed
        // notifications.
        addListener(OB_KEY_FEEDS_REFRESH, listener);
    }

    @Override
    public void removeRefreshListener(FeedsRefreshListener listener) {
        removeListener(OB_KEY_FEEDS_REFRESH, listener);
    }

    @Override
    public void addListener(FeedsItemStateListener listener) {
        // The seven state listener kinds registered by these methods each receive both
        // notifyFeedsChanged and notifyLoadingChanged.
        addListener(OB_KEY_FEEDS_ITEM_STATE, listener);
    }

    @Override
    public void removeListener(FeedsItemStateListener listener) {
        removeListener(OB_KEY_FEEDS_ITEM_STATE, listener);
    }

    @Override
    public void addListener(FeedsItemCountListener listener) {
        addListener(OB_KEY_FEEDS_ITEM_COUNT, listener);
    }

    @Override
    public void removeListener(FeedsItemCountListener listener) {
        removeListener(OB_KEY_FEEDS_ITEM_COUNT, listener);
    }

    @Override
    public void addListener(FeedsLoadStateListener listener) {
        addListener(OB_KEY_FEEDS_LOAD_STATE, listener);
    }

    @Override
    public void removeListener(FeedsLoadStateListener listener) {
        removeListener(OB_KEY_FEEDS_LOAD_STATE, listener);
    }

    @Override
    public void addPageStateListener(FeedsPageStateListener listener) {
        addListener(OB_KEY_FEEDS_PAGE_STATE, listener);
    }

    @Override
    public void removePageStateListener(FeedsPageStateListener listener) {
        removeListener(OB_KEY_FEEDS_PAGE_STATE, listener);
    }

    @Override
    public void addListener(FeedsUpdateStateListener listener) {
        addListener(OB_KEY_FEEDS_UPDATE_STATE, listener);
    }

    @Override
    public void removeListener(FeedsUpdateStateListener listener) {
        removeListener(OB_KEY_FEEDS_UPDATE_STATE, listener);
    }

    @Override
    public void addListener(FeedsDeleteStateListener listener) {
        addListener(OB_KEY_FEEDS_DELETE_STATE, listener);
    }

    @Override
    public void removeListener(FeedsDeleteStateListener listener) {
        removeListener(OB_KEY_FEEDS_DELETE_STATE, listener);
    }

    @Override
    public void addListener(FeedsPraiseStateListener listener) {
        addListener(OB_KEY_FEEDS_PRAISE_STATE, listener);
    }

    @Override
    public void removeListener(FeedsPraiseStateListener listener) {
        removeListener(OB_KEY_FEEDS_PRAISE_STATE, listener);
    }

    /**
     * Tells every state listener that one feed changed; they redraw from the cache.
     */
    protected void notifyFeedsChanged(BaseFeedsInfo info) {
        // The lists are walked in a fixed order, item state first and praise state last; info can
        // be null when the reply carried no feed, as in handleCommentFeeds.
        for (Object l : getListeners(OB_KEY_FEEDS_ITEM_STATE)) ((FeedsItemStateListener) l).onItemChanged(info);
        for (Object l : getListeners(OB_KEY_FEEDS_ITEM_COUNT)) ((FeedsItemCountListener) l).onItemCountChanged(info);
        for (Object l : getListeners(OB_KEY_FEEDS_LOAD_STATE)) ((FeedsLoadStateListener) l).onLoadStateChanged(info);
        for (Object l : getListeners(OB_KEY_FEEDS_PAGE_STATE)) ((FeedsPageStateListener) l).onPageChanged(info);
        for (Object l : getListeners(OB_KEY_FEEDS_UPDATE_STATE)) ((FeedsUpdateStateListener) l).onUpdateChanged(info);
        for (Object l : getListeners(OB_KEY_FEEDS_DELETE_STATE)) ((FeedsDeleteStateListener) l).onDeleteChanged(info);
        for (Object l : getListeners(OB_KEY_FEEDS_PRAISE_STATE)) ((FeedsPraiseStateListener) l).onPraiseChanged(info);
    }

    /**
     * true asks every state listener to reload from the server, false to redraw from the cache.
     */
    protected void notifyLoadingChanged(boolean reload) {
        // The listener kinds are called in the same order as in notifyFeedsChanged.
        for (Object l : getListeners(OB_KEY_FEEDS_ITEM_STATE)) ((FeedsItemStateListener) l).onLoadingChanged(reload);
        for (Object l : getListeners(OB_KEY_FEEDS_ITEM_COUNT)) ((FeedsItemCountListener) l).onLoadingChanged(reload);
        for (Object l : getListeners(OB_KEY_FEEDS_LOAD_STATE)) ((FeedsLoadStateListener) l).onLoadingChanged(reload);
        for (Object l : getListeners(OB_KEY_FEEDS_PAGE_STATE)) ((FeedsPageStateListener) l).onLoadingChanged(reload);
        for (Object l : getListeners(OB_KEY_FEEDS_UPDATE_STATE)) ((FeedsUpdateStateListener) l).onLoadingChanged(reload);
        for (Object l : getListeners(OB_KEY_FEEDS_DELETE_STATE)) ((FeedsDeleteStateListener) l).onLoadingChanged(reload);
        for (Object l : getListeners(OB_KEY_FEEDS_PRAISE_STATE)) ((FeedsPraiseStateListener) l).onLoadingChanged(reload);
    }

    // ---- local changes

    /**
     * A feed created elsewhere (for example a posted review): it is stored and every list is
     * reloaded, so it shows up in the feeds lists.
     */
    @Override
    public void addFeeds(BaseFeedsInfo feedsInfo) {
        if (feedsInfo != null) {
            // A null feed is not stored, but the reload request still goes out to the listeners.
            saveModule(feedsInfo);
        }
        // true makes listeners fetch from the server, since saveModule stored only the row and no
        // cached list was changed.
        notifyLoadingChanged(true);
    }

    /**
     * Drops the feed from the current user's feeds tab list and redraws from the cache.
     */
    @Override
    public void removeFeeds(BaseFeedsInfo feedsInfo) {
        if (feedsInfo != null) {
            // Only the current user's feeds tab list is edited; the restaurant, own-feeds and
            // frequent-area lists keep the feed.
            removeFromList(CacheKeys.feedsTimeLineListKey(currentUserId()), feedsInfo.modulePK());
        }
        // false is enough here because the cache already reflects the removal, so listeners only
        // need to redraw.
        notifyLoadingChanged(false);
    }

    // ---- requests

    @Override
    public void requestFeeds(FeedsLoadCallback callback, TimeListParam param) {
        FeedsTabListRequest request = new FeedsTabListRequest(param);
        Intent intent = new Intent();
        // The handler reads this param back to tell a refresh from a further page, and it casts
        // the param without a null check, so this extra must be present.
        intent.putExtra("INTENT_OBJECT", param);
        // The bare user id is the key; handleFeedsTabList builds the timeline and top-list keys
        // from it.
        sendRequestWithIntent(request, callback, currentUserId(), intent);
    }

    @Override
    public void requestTabTopList(FeedsTaskCallback callback) {
        FeedsTabTopListRequest request = new FeedsTabTopListRequest();
        // No paging param means no Intent; the handler receives only the user id as its key.
        sendRequestWithKey(request, callback, currentUserId());
    }

    @Override
    public void requestFeedsList(String restaurantId, FeedsRestaurantCallback callback, TimeListParam param) {
        RestaurantFeedsRequest request = new RestaurantFeedsRequest(restaurantId, param);
        Intent intent = new Intent();
        intent.putExtra("INTENT_OBJECT", param);
        // The restaurant id is the key, and handleRestaurantFeeds derives both restaurant list
        // keys from it.
        sendRequestWithIntent(request, callback, restaurantId, intent);
    }

    @Override
    public void requestUserFeedsList(String userId, FeedsModuleCallback callback, TimeListParam param) {
        IndividualFeedsRequest request = new IndividualFeedsRequest(userId, param);
        Intent intent = new Intent();
        intent.putExtra("INTENT_OBJECT", param);
        // Unlike the tab and restaurant loads, the finished list key is passed, and
        // handleIndividualFeeds stores under it as given.
        sendRequestWithIntent(request, callback, CacheKeys.individualFeedsKey(userId), intent);
    }

    @Override
    public void loadFeedsInfo(String feedsId, FeedsInfoLoadCallback callback) {
        FeedsDetailRequest request = new FeedsDetailRequest(feedsId);
        // The feed id becomes the key, which handleFeedsDetail uses to clear that feed's extra
        // comment list.
        sendRequestWithKey(request, callback, feedsId);
    }

    @Override
    public void loadComments(String feedsId, String commentId, FeedsCommentCallback callback, TimeListParam param) {
        FeedsCommentListRequest request = new FeedsCommentListRequest(feedsId, commentId, param);
        Intent intent = new Intent();
        intent.putExtra("INTENT_OBJECT", param);
        // The comment-page key is passed whole, so handleCommentList stores under it directly and
        // reads the feed id from the request instead.
        sendRequestWithIntent(request, callback, CacheKeys.feedsCommentMoreListKey(feedsId), intent);
    }

    @Override
    public void loadPraises(String feedsId, String praiseId, FeedsPraiseListCallback callback, TimeListParam param) {
        FeedsPraiseListRequest request = new FeedsPraiseListRequest(feedsId, praiseId, param);
        Intent intent = new Intent();
        intent.putExtra("INTENT_OBJECT", param);
        sendRequestWithIntent(request, callback, CacheKeys.feedsPraiseListKey(feedsId), intent);
    }

    @Override
    public void submitComment(String feedsId, String commentId, String content, FeedsInfoCallback callback) {
        CommentFeedsRequest request = new CommentFeedsRequest(feedsId, commentId, content);
        // Sent with no key or Intent, so handleCommentFeeds works only from the reply it receives.
        sendRequestWithDelegate(request, callback);
    }

    @Override
    public void deleteComment(String feedsId, String commentId, FeedsInfoDeleteCallback callback) {
        DeleteFeedsCommentRequest request = new DeleteFeedsCommentRequest(feedsId, commentId);
        // Using the feed id as key lets handleDeleteComment find the extra comment list; it reads
        // the comment id back from the request.
        sendRequestWithKey(request, callback, feedsId);
    }

    @Override
    public void deleteFeeds(String feedsId, FeedsPraiseCallback callback) {
        DeleteFeedsInfoRequest request = new DeleteFeedsInfoRequest(feedsId);
        // If the reply carries no feed, handleDeleteFeeds falls back to the cached feed found
        // under this key.
        sendRequestWithKey(request, callback, feedsId);
    }

    @Override
    public void likeFeeds(String feedsId, boolean like, FeedsSingleCallback callback) {
        LikeFeedsRequest request = new LikeFeedsRequest(feedsId, like);
        // No key is needed, because handleLikeFeeds uses only the feed in the reply.
        sendRequestWithDelegate(request, callback);
    }

    /**
     * The option is marked as submitting until the caller clears it with setOptionSubmitting.
     */
    @Override
    public void submitOption(String feedsId, String optionId, FeedsDetailCallback callback) {
        // The mark is set before sending, so canSubmitOption is already false while the request is
        // in flight; neither handleFeedsOptions nor handleError clears it.
        setOptionSubmitting(feedsId, optionId, true);
        FeedsOptionsRequest request = new FeedsOptionsRequest(feedsId, optionId);
        sendRequestWithDelegate(request, callback);
    }

    /**
     * Friends-only frequent-area feeds (the "more friends" page).
     */
    @Override
    public void requestFeeds(String areaIds, String fromId, FreqareaLoadListener callback, TimeListParam param) {
        GetFreqareaFriendsFeedsRequest request = new GetFreqareaFriendsFeedsRequest(areaIds, fromId, param);
        Intent intent = new Intent();
        intent.putExtra("INTENT_OBJECT", param);
        // Keyed by the current user at send time; handleFreqareaFriendsFeeds writes that user's
        // more-friends list.
        sendRequestWithIntent(request, callback, currentUserId(), intent);
    }

    /**
     * Frequent-area feeds with a friends and an others section.
     */
    @Override
    public void requestMixedFeeds(String areaIds, String section, FreqareaLoadListener callback, TimeListParam param) {
        GetFreqareaFeedsRequest request = new GetFreqareaFeedsRequest(areaIds, section, param);
        Intent intent = new Intent();
        intent.putExtra("INTENT_OBJECT", param);
        // Also keyed by the current user; the mixed handler splits the reply into the friends and
        // others lists.
        sendRequestWithIntent(request, callback, currentUserId(), intent);
    }

    // ---- results

    /**
     * Dispatches on the response type; each delegate is cast to the callback type its request was
     * sent with. A null delegate passes the cast and is checked by the handlers.
     */
    @Override
    protected void handleSuccess(ProtocolResponse response, OperationDelegate delegate, String key, Intent intent) {
        // The first instanceof that matches wins, and a response no branch names runs no handler
        // and calls no callback. For example, a LikeFeedsResponse reaches handleLikeFeeds with the
        // delegate cast to FeedsSingleCallback, the type likeFeeds sent it with.
        if (response instanceof FeedsTabListResponse) {
            handleFeedsTabList((FeedsTabListResponse) response, (FeedsLoadCallback) delegate, key, intent);
        } else if (response instanceof FeedsTabTopListResponse) {
            handleFeedsTabTopList((FeedsTabTopListResponse) response, (FeedsTaskCallback) delegate, key);
        } else if (response instanceof RestaurantFeedsResponse) {
            handleRestaurantFeeds((RestaurantFeedsResponse) response, (FeedsRestaurantCallback) delegate, key, intent);
        } else if (response instanceof IndividualFeedsResponse) {
            handleIndividualFeeds((IndividualFeedsResponse) response, (FeedsModuleCallback) delegate, key, intent);
        } else if (response instanceof FeedsDetailResponse) {
            handleFeedsDetail((FeedsDetailResponse) response, (FeedsInfoLoadCallback) delegate, key);
        } else if (response instanceof FeedsCommentListResponse) {
            handleCommentList((FeedsCommentListResponse) response, (FeedsCommentCallback) delegate, key, intent);
        } else if (response instanceof FeedsPraiseListResponse) {
            handlePraiseList((FeedsPraiseListResponse) response, (FeedsPraiseListCallback) delegate, key, intent);
        } else if (response instanceof CommentFeedsResponse) {
            handleCommentFeeds((CommentFeedsResponse) response, (FeedsInfoCallback) delegate);
        } else if (response instanceof DeleteFeedsCommentResponse) {
            handleDeleteComment((DeleteFeedsCommentResponse) response, (FeedsInfoDeleteCallback) delegate, key);
        } else if (response instanceof DeleteFeedsInfoResponse) {
            handleDeleteFeeds((DeleteFeedsInfoResponse) response, (FeedsPraiseCallback) delegate, key);
        } else if (response instanceof LikeFeedsResponse) {
            handleLikeFeeds((LikeFeedsResponse) response, (FeedsSingleCallback) delegate);
        } else if (response instanceof FeedsOptionsResponse) {
            handleFeedsOptions((FeedsOptionsResponse) response, (FeedsDetailCallback) delegate);
        } else if (response instanceof GetFreqareaFeedsResponse) {
            handleFreqareaFeeds((GetFreqareaFeedsResponse) response, (FreqareaLoadListener) delegate, key, intent);
        } else if (response instanceof GetFreqareaFriendsFeedsResponse) {
            handleFreqareaFriendsFeeds((GetFreqareaFriendsFeedsResponse) response, (FreqareaLoadListener) delegate, key, intent);
        }
    }

    /**
     * The base handling runs first; the error then goes to the failure method of the callback
     * type that matches the original request.
     */
    @Override
    protected void handleError(ProtocolResponse response, OperationDelegate delegate, String key, Intent intent) {
        super.handleError(response, delegate, key, intent);
        // With no delegate there is nobody to tell, so dispatch stops after the base handling.
        if (delegate == null) {
            return;
        }
        // Unlike handleSuccess, the branch is chosen by the request the response carries, so the
        // request subclass has to line up with the callback type cast below.
        Object request = response.getmRequest();
        if (request instanceof FeedsTabListRequest) {
            ((FeedsLoadCallback) delegate).onLoadFailed();
        } else if (request instanceof FeedsTabTopListRequest) {
            ((FeedsTaskCallback) delegate).onTopListFailed();
        } else if (request instanceof RestaurantFeedsRequest) {
            ((FeedsRestaurantCallback) delegate).onRestaurantFailed();
        } else if (request instanceof IndividualFeedsRequest) {
            ((FeedsModuleCallback) delegate).onModuleFailed();
        } else if (request instanceof FeedsDetailRequest) {
            ((FeedsInfoLoadCallback) delegate).onFeedsInfoFailed();
        } else if (request instanceof FeedsCommentListRequest) {
            ((FeedsCommentCallback) delegate).onCommentError(((FeedsCommentListRequest) request).getmFeedsId());
        } else if (request instanceof FeedsPraiseListRequest) {
            ((FeedsPraiseListCallback) delegate).onPraiseListError();
        } else if (request instanceof CommentFeedsRequest) {
            ((FeedsInfoCallback) delegate).onCommentFailed();
        } else if (request instanceof DeleteFeedsCommentRequest) {
            ((FeedsInfoDeleteCallback) delegate).onDeleteCommentFailed();
        } else if (request instanceof DeleteFeedsInfoRequest) {
            ((FeedsPraiseCallback) delegate).onDeleteFeedsFailed();
        } else if (request instanceof LikeFeedsRequest) {
            ((FeedsSingleCallback) delegate).onEmpty();
        } else if (request instanceof FeedsOptionsRequest) {
            // The feed and option ids passed to onDetailError come from the request; the
            // submitting mark set by submitOption is not touched here.
            FeedsOptionsRequest optionsRequest = (FeedsOptionsRequest) request;
            ((FeedsDetailCallback) delegate).onDetailError(optionsRequest.getmFeedsId(), optionsRequest.getmOptionId());
        } else if (request instanceof GetFreqareaFeedsRequest || request instanceof GetFreqareaFriendsFeedsRequest) {
            ((FreqareaLoadListener) delegate).onError(response.getErrorMsg());
        } else {
            // Reached only for a request type no branch names; no callback is called then.
            Logger.debug(LOG_TAG, "unkown Response processFail");
        }
    }

    /**
     * Needs the TimeListParam put under "INTENT_OBJECT" by requestFeeds. The top list is replaced
     * only on a refresh; the feeds page is stored by the param's flag.
     */
    protected void handleFeedsTabList(FeedsTabListResponse response, FeedsLoadCallback callback, String userId, Intent intent) {
        // The param is read back from the Intent that requestFeeds built, and its flag decides how
        // this page is stored.
        TimeListParam param = (TimeListParam) intent.getSerializableExtra("INTENT_OBJECT");
        if (response.getmUserInfo() != null) {
            saveModule(response.getmUserInfo());
        }
        // Top items are saved only on a refresh, so a further page keeps the top list from the
        // first page.
        if (param.getmFlag() == TimeListParam.FLAG_REFRESH) {
            listManager.saveModuleList(CacheKeys.feedsTabTopInfoListKey(userId), toDBModules(response.getmTopInfoList()));
        }
        // The flag from the request's param decides how loadByFlag merges this page into the
        // cached timeline; toDBModules first drops entries that are not storable modules.
        listManager.loadByFlag(toDBModules(response.getmFeedsInfoList()), CacheKeys.feedsTimeLineListKey(userId), param.getmFlag());
        if (callback != null) {
            // Paging info comes straight from the reply: whether more pages follow and the total
            // count.
            callback.onLoadFinished(response.ismBottomMore(), response.getmTotalnum());
        }
    }

    /**
     * A non-empty top list (replies, new friends, thumb-ups) marks the feeds as unread.
     */
    protected void handleFeedsTabTopList(FeedsTabTopListResponse response, FeedsTaskCallback callback, String userId) {
        // A null reply list becomes empty here, so the cache then stores an empty top list.
        List<BaseBusinessDBModule> topList = toDBModules(response.getmTopInfoList());
        listManager.saveModuleList(CacheKeys.feedsTabTopInfoListKey(userId), topList);
        // For example, two top items set the flag to true and refresh listeners fire if it was
        // false; a later empty list turns it back to false.
        setHasUnreadFeeds(!topList.isEmpty());
        if (callback != null) {
            callback.onTopListLoaded();
        }
    }

    protected void handleRestaurantFeeds(RestaurantFeedsResponse response, FeedsRestaurantCallback callback, String restaurantId, Intent intent) {
        TimeListParam param = (TimeListParam) intent.getSerializableExtra("INTENT_OBJECT");
        if (response.getmUserInfo() != null) {
            saveModule(response.getmUserInfo());
        }
        // As on the feeds tab, the restaurant top list is replaced only by a refresh page.
        if (param.getmFlag() == TimeListParam.FLAG_REFRESH) {
            listManager.saveModuleList(CacheKeys.feedsRestTopInfoListKey(restaurantId), toDBModules(response.getmTopInfoList()));
        }
        listManager.loadByFlag(toDBModules(response.getmFeedsInfoList()), CacheKeys.restaurantFeedsKey(restaurantId), param.getmFlag());
        if (callback != null) {
            callback.onRestaurantLoaded(response.ismBottomMore(), response.getmTotalnum());
        }
    }

    protected void handleIndividualFeeds(IndividualFeedsResponse response, FeedsModuleCallback callback, String key, Intent intent) {
        TimeListParam param = (TimeListParam) intent.getSerializableExtra("INTENT_OBJECT");
        // The response builds a UserInfo even without "userinfo"; only one with an id is kept.
        if (response.getmUserInfo() != null && !StringUtil.isEmpty(response.getmUserInfo().modulePK())) {
            saveModule(response.getmUserInfo());
        }
        // There is no top list here; only the user's feeds page is stored, under the key
        // requestUserFeedsList passed in.
        listManager.loadByFlag(toDBModules(response.getmFeedsInfoList()), key, param.getmFlag());
        if (callback != null) {
            callback.onModuleLoaded(response.ismBottomMore(), response.getmTotalnum());
        }
    }

    /**
     * A full reload of the feed drops the comment pages loaded after its inline comments.
     */
    protected void handleFeedsDetail(FeedsDetailResponse response, FeedsInfoLoadCallback callback, String feedsId) {
        BaseFeedsInfo info = response.getmFeedsInfo();
        if (info != null) {
            saveModule(info);
        }
        // Deleted even when the reply carried no feed, so the extra comment pages are dropped
        // every time a detail reply is handled.
        listManager.deleteModuleList(CacheKeys.feedsCommentMoreListKey(feedsId));
        if (callback != null) {
            // The true and 0 passed here are fixed values, not read from the reply.
            callback.onFeedsInfoLoaded(info, true, 0);
        }
    }

    protected void handleCommentList(FeedsCommentListResponse response, FeedsCommentCallback callback, String key, Intent intent) {
        TimeListParam param = (TimeListParam) intent.getSerializableExtra("INTENT_OBJECT");
        List<FeedsComment> comments = response.getmFeedsCommentList();
        // A missing list becomes empty, so loadByFlag and the callback both get a list rather than
        // null.
        if (comments == null) {
            comments = new ArrayList<FeedsComment>();
        }
        // Copied into a BaseBusinessDBModule list for loadByFlag; unlike toDBModules, nothing is
        // filtered out.
        listManager.loadByFlag(new ArrayList<BaseBusinessDBModule>(comments), key, param.getmFlag());
        if (callback != null) {
            // The feed id comes from the request because the key here is the comment-list key, not
            // the feed id.
            callback.onCommentsLoaded(((FeedsCommentListRequest) response.getmRequest()).getmFeedsId(), comments, response.ismBottomMore());
        }
    }

    protected void handlePraiseList(FeedsPraiseListResponse response, FeedsPraiseListCallback callback, String key, Intent intent) {
        TimeListParam param = (TimeListParam) intent.getSerializableExtra("INTENT_OBJECT");
        List<FeedsPraiseUserInfo> praises = response.getmFeedsPraiseList();
        // A missing praise list becomes empty for the same reason as in handleCommentList.
        if (praises == null) {
            praises = new ArrayList<FeedsPraiseUserInfo>();
        }
        listManager.loadByFlag(new ArrayList<BaseBusinessDBModule>(praises), key, param.getmFlag());
        if (callback != null) {
            // The feed id is read from the request, since the key passed in is the praise-list
            // key.
            callback.onPraiseUsersLoaded(((FeedsPraiseListRequest) response.getmRequest()).getmFeedsId(), praises, response.ismBottomMore());
        }
    }

    protected void handleCommentFeeds(CommentFeedsResponse response, FeedsInfoCallback callback) {
        BaseFeedsInfo info = response.getmFeedsInfo();
        if (info != null) {
            saveModule(info);
        }
        if (callback != null) {
            // Both the callback and the state listeners are called even when the reply carried no
            // feed.
            callback.onFeedsInfoChanged(info);
        }
        notifyFeedsChanged(info);
    }

    protected void handleDeleteComment(DeleteFeedsCommentResponse response, FeedsInfoDeleteCallback callback, String feedsId) {
        BaseFeedsInfo info = response.getmFeedsInfo();
        if (info != null) {
            saveModule(info);
        }
        // The deleted comment's id is read from the request, not from the reply.
        String commentId = ((DeleteFeedsCommentRequest) response.getmRequest()).getmCommentid();
        // Only the extra comment pages are edited; the comments stored inside the feed come from
        // the saved reply.
        removeFromList(CacheKeys.feedsCommentMoreListKey(feedsId), commentId);
        if (callback != null) {
            callback.onFeedsInfoDeleted(info);
        }
        notifyFeedsChanged(info);
    }

    /**
     * The feed is stored as deleted and dropped from the current user's feeds tab and own feeds
     * lists.
     */
    protected void handleDeleteFeeds(DeleteFeedsInfoResponse response, FeedsPraiseCallback callback, String feedsId) {
        BaseFeedsInfo info = response.getmFeedsInfo();
        // A reply without a feed falls back to the cached copy, so its state can still be marked
        // deleted.
        if (info == null) {
            info = getFeedsInfo(feedsId);
        }
        if (info != null) {
            // The row is kept with a deleted state rather than removed, so later getFeedsInfo
            // lookups still find it.
            info.setmState(BaseFeedsInfo.STR_STATE_DELETED);
            saveModule(info);
        }
        String userId = currentUserId();
        // Both lists belong to the current user, so the feed leaves the tab list and the user's
        // own list; restaurant and frequent-area lists keep it.
        removeFromList(CacheKeys.feedsTimeLineListKey(userId), feedsId);
        removeFromList(CacheKeys.individualFeedsKey(userId), feedsId);
        if (callback != null) {
            callback.onDeleteFeedsSucceeded(info);
        }
        notifyFeedsChanged(info);
    }

    /**
     * A reply without a feed counts as empty.
     */
    protected void handleLikeFeeds(LikeFeedsResponse response, FeedsSingleCallback callback) {
        BaseFeedsInfo info = response.getmFeedsInfo();
        if (info == null) {
            // With no feed nothing is saved and no state listener is told; only the callback hears
            // about the empty reply.
            if (callback != null) {
                callback.onEmpty();
            }
            return;
        }
        // Only a reply that carries a feed reaches this point, so the save and the listener notice
        // always have a feed.
        saveModule(info);
        if (callback != null) {
            callback.onFeedsInfoLoaded(info);
        }
        notifyFeedsChanged(info);
    }

    protected void handleFeedsOptions(FeedsOptionsResponse response, FeedsDetailCallback callback) {
        // The ids come from the request, so the callback can match the option even when the reply
        // has no feed.
        FeedsOptionsRequest request = (FeedsOptionsRequest) response.getmRequest();
        BaseFeedsInfo info = response.getmFeedsInfo();
        if (info != null) {
            saveModule(info);
        }
        if (callback != null) {
            // State listeners are not notified for option replies, and the submitting mark stays
            // set until the caller clears it.
            callback.onDetailLoaded(request.getmFeedsId(), request.getmOptionId(), info);
        }
    }

    /**
     * The response is also kept whole, for the area header and the friends "more" flag.
     */
    protected void handleFreqareaFeeds(GetFreqareaFeedsResponse response, FreqareaLoadListener callback, String userId, Intent intent) {
        TimeListParam param = (TimeListParam) intent.getSerializableExtra("INTENT_OBJECT");
        // The whole reply goes to the config helper before the header and the lists are written.
        LogicManagerProvider.getConfigHelperLogicManager().saveResponse(response);
        mFreqAreaInfo = response.getFreqAreaTitleInfo();
        // Both sections are stored with the same param flag, so the friends and others lists
        // always take the same kind of update.
        listManager.loadByFlag(toDBModules(response.getmFriendsFeedsList()), CacheKeys.freqFriendsFeedsListKey(userId), param.getmFlag());
        listManager.loadByFlag(toDBModules(response.getmOtherFeedsList()), CacheKeys.freqOthersFeedsListKey(userId), param.getmFlag());
        if (callback != null) {
            callback.onFreqareaLoaded(mFreqAreaInfo, response.ismBottomMore(), response.getmTotalnum(), response.isHasFriendMore());
        }
    }

    protected void handleFreqareaFriendsFeeds(GetFreqareaFriendsFeedsResponse response, FreqareaLoadListener callback, String userId, Intent intent) {
        TimeListParam param = (TimeListParam) intent.getSerializableExtra("INTENT_OBJECT");
        // The friends-only reply also overwrites the area header, but it is not passed to the
        // config helper.
        mFreqAreaInfo = response.getFreqAreaTitleInfo();
        listManager.loadByFlag(toDBModules(response.getmFriendsFeedsList()), CacheKeys.freqMoreFriendsFeedsListKey(userId), param.getmFlag());
        if (callback != null) {
            callback.onFreqareaLoaded(mFreqAreaInfo, response.ismBottomMore(), response.getmTotalnum(), response.isHasFriendMore());
        }
    }

    // ---- helpers

    /**
     * Keeps only the storable items; nulls (unknown item types) are dropped. A null list gives an
     * empty one.
     */
    protected List<BaseBusinessDBModule> toDBModules(List<?> modules) {
        // For example, [feedA, null, feedB] gives [feedA, feedB], since instanceof is false for
        // null and for any type that is not a storable module.
        List<BaseBusinessDBModule> dbModules = new ArrayList<BaseBusinessDBModule>();
        if (modules != null) {
            for (Object module : modules) {
                if (module instanceof BaseBusinessDBModule) {
                    dbModules.add((BaseBusinessDBModule) module);
                }
            }
        }
        return dbModules;
    }

    /**
     * Stores the module through the dao manager its class names. Failures are only logged.
     */
    protected void saveModule(BaseBusinessDBModule module) {
        BusinessDaoManagerPortal portal = BusinessDaoManagerPortal.getInstance();
        BaseBusinessDaoManager<BaseBusinessDBModule, Serializable> daoManager =
                portal.getDaoManager(portal.getClassName(module.daoManagerClass()));
        // With no matching dao manager the module is not saved; callers carry on as if the save
        // happened.
        if (daoManager == null) {
            Logger.warn(LOG_TAG, "no dao manager for " + module);
            return;
        }
        try {
            daoManager.createOrUpdateModule(module, false, true, true);
        } catch (DaoManagerException e) {
            Logger.error(LOG_TAG, "saveModule error");
            e.printStackTrace();
        }
    }

    /**
     * Rewrites the cached list without the item whose key is modulePK. A list that does not hold
     * it is left untouched.
     */
    protected void removeFromList(String listKey, String modulePK) {
        ModuleList moduleList = listManager.getModuleList(listKey);
        // A missing list or a null key leaves the cache as it is.
        if (moduleList == null || modulePK == null) {
            return;
        }
        List<BaseBusinessDBModule> remaining = new ArrayList<BaseBusinessDBModule>();
        boolean found = false;
        // Null entries are dropped along with the match when the list is rewritten.
        for (int i = 0; i < moduleList.size(); i++) {
            BaseBusinessDBModule module = moduleList.get(i);
            if (module != null && modulePK.equals(module.modulePK())) {
                found = true;
            } else if (module != null) {
                remaining.add(module);
            }
        }
        // For example, the list [a, b, c] with key b is saved as [a, c], while key d causes no
        // write.
        if (found) {
            listManager.saveModuleList(listKey, remaining);
        }
    }
}
