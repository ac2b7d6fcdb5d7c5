/*
 * Defines the contract of the feeds data layer. The getters return a ModuleList, BaseFeedsInfo or
 * AreaGroup looked up by a user, restaurant or feed id, or take no key at all. The request, load,
 * submit, delete and like methods take a callback that receives their outcome, and most of the
 * paging loads also take a TimeListParam. Long-lived listeners are attached through the add
 * methods, and each add method has a remove counterpart for the same listener type. Unread state
 * is read with hasUnreadFeeds and acted on by markFeedsRead, and changes to it reach
 * FeedsRefreshListener.
 */
package com.tencent.ibg.ipick.logic.feeds.callback;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.freqarea.module.AreaGroup;
import com.tencent.ibg.ipick.logic.freqarea.logicmanager.FreqareaLoadListener;

public interface FeedsDataManager {
	public ModuleList getFreqareaFeeds();

	public ModuleList getFriendFeeds();

	public ModuleList getTopFeedsList(String restaurantId);

	public ModuleList getModuleList(String userId);

	public ModuleList getLatestModuleList(String restaurantId);

	public ModuleList getFeedsList(String userId);

	public ModuleList getUserFeedsList(String userId);

	public ModuleList getPraiseList(String feedsId);

	public BaseFeedsInfo getFeedsInfo(String feedsId);

	/**
	 * Looks up an item by feed id plus its item type, where the one-argument getFeedsInfo takes
	 * the id alone.
	 */
	public BaseFeedsInfo getFeedsInfo(String feedsId, String itemType);

	public ModuleList getOtherFeeds();

	public AreaGroup getFreqAreaInfo();

	public ModuleList getExtraComments(String feedsId);

	public void markFeedsRead();

	public void addRefreshListener(FeedsRefreshListener listener);

	/**
	 * addListener is overloaded by listener type, so an object that implements more than one of
	 * these listener interfaces makes the call ambiguous and needs a cast to choose the overload.
	 */
	public void addListener(FeedsItemStateListener listener);

	public void addListener(FeedsItemCountListener listener);

	public void addListener(FeedsLoadStateListener listener);

	public void addPageStateListener(FeedsPageStateListener listener);

	public void addListener(FeedsUpdateStateListener listener);

	public void addListener(FeedsDeleteStateListener listener);

	public void addListener(FeedsPraiseStateListener listener);

	/**
	 * Fetches the feeds tab top list; the callback hears the result once.
	 */
	public void requestTabTopList(FeedsTaskCallback callback);

	/**
	 * The paging loads take a TimeListParam. The same type is passed to the user, restaurant,
	 * comment, praise-list and frequent-area loads.
	 */
	public void requestFeeds(FeedsLoadCallback callback, TimeListParam param);

	/**
	 * Deleting a whole feed reports through FeedsPraiseCallback. Deleting a single comment goes
	 * through deleteComment and FeedsInfoDeleteCallback instead.
	 */
	public void deleteFeeds(final String feedsId, final FeedsPraiseCallback callback);

	public void loadFeedsInfo(String feedsId, FeedsInfoLoadCallback callback);

	public void requestUserFeedsList(String userId, FeedsModuleCallback callbacks, TimeListParam param);

	public void requestFeedsList(String restaurantId, final FeedsRestaurantCallback callback, TimeListParam param);

	public void deleteComment(final String feedsId, final String commentId, final FeedsInfoDeleteCallback callback);

	/**
	 * Results arrive in FeedsCommentCallback keyed by feedsId, so a caller can tell which feed a
	 * given reply belongs to.
	 */
	public void loadComments(final String feedsId, final String commentId, FeedsCommentCallback callback, TimeListParam param);

	/**
	 * The outcome names both ids in FeedsDetailCallback. The local submitting mark, set through
	 * setOptionSubmitting and read through isOptionSubmitting, is keyed by the same two ids.
	 */
	public void submitOption(final String feedsId, final String optionId, FeedsDetailCallback callback);

	public void loadPraises(final String feedsId, final String praiseId, FeedsPraiseListCallback callback, TimeListParam param);

	/**
	 * This requestFeeds overload takes area ids and a starting id and reports to a
	 * FreqareaLoadListener, unlike the form that takes only a FeedsLoadCallback.
	 */
	public void requestFeeds(final String areaIds, final String fromId, FreqareaLoadListener callback, TimeListParam param);

	public void submitComment(final String feedsId, final String commentId, final String content, final FeedsInfoCallback callback);

	/**
	 * Takes no callback; it only sets or clears the local submitting mark of an option.
	 */
	public void setOptionSubmitting(final String feedsId, final String optionId, boolean submitting);

	/**
	 * One boolean covers both like and unlike. The outcome arrives through FeedsSingleCallback,
	 * either as an item or as onEmpty.
	 */
	public void likeFeeds(String feedsId, boolean like, FeedsSingleCallback callback);

	/**
	 * Has the same parameter shape as the frequent-area requestFeeds.
	 */
	public void requestMixedFeeds(String areaIds, String section, FreqareaLoadListener callback, TimeListParam param);

	public boolean hasUnreadFeeds();

	public boolean canSubmitOption(String feedsId);

	public boolean isOptionSubmitting(final String feedsId, final String optionId);

	/**
	 * addFeeds and removeFeeds take a whole BaseFeedsInfo rather than an id.
	 */
	public void addFeeds(BaseFeedsInfo feedsInfo);

	public void removeRefreshListener(FeedsRefreshListener listener);

	public void removeListener(FeedsItemStateListener listener);

	public void removeListener(FeedsItemCountListener listener);

	public void removeListener(FeedsLoadStateListener listener);

	public void removePageStateListener(FeedsPageStateListener listener);

	public void removeListener(FeedsUpdateStateListener listener);

	public void removeListener(FeedsDeleteStateListener listener);

	public void removeListener(FeedsPraiseStateListener listener);

	public void removeFeeds(BaseFeedsInfo feedsInfo);
}
