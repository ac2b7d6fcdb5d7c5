package com.tencent.ibg.ipick.logic.feeds.callback;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.freqarea.module.AreaGroup;
import com.tencent.ibg.ipick.logic.freqarea.logicmanager.FreqareaLoadListener;

/**
 * This is the feeds facade. Listeners are added and removed in pairs, and the load calls report
 * through their callback arguments.
 */
public interface FeedsDataManager {
	public ModuleList getCurrentModuleList();

	public ModuleList getMainModuleList();

	public ModuleList getHotModuleList(String key);

	public ModuleList getPopularModuleList(String key);

	public ModuleList getLatestModuleList(String moduleKey);

	public ModuleList getModuleListByKey(String key);

	public ModuleList getTrendingModuleList(String moduleKey);

	public ModuleList getRecommendModuleList(String moduleKey);

	public BaseFeedsInfo getFeedsInfoByKey(String key);

	/**
	 * Looks up an item by feed id plus module id, where getFeedsInfoByKey takes one key.
	 */
	public BaseFeedsInfo getFeedsInfoByIds(String feedsId, String moduleId);

	public ModuleList getTopModuleList();

	public AreaGroup getFreqAreaConfig();

	public ModuleList getCachedModuleList(String key);

	public void clearFeedsCache();

	/**
	 * Each add method has a matching remove further down. Callers should pair them so
	 * registrations do not outlive the caller.
	 */
	public void addRefreshListener(FeedsRefreshListener listener);

	public void addItemStateListener(FeedsItemStateListener listener);

	public void addItemCountListener(FeedsItemCountListener listener);

	public void addLoadStateListener(FeedsLoadStateListener listener);

	public void addPageStateListener(FeedsPageStateListener listener);

	public void addUpdateStateListener(FeedsUpdateStateListener listener);

	public void addDeleteStateListener(FeedsDeleteStateListener listener);

	public void addPraiseStateListener(FeedsPraiseStateListener listener);

	/**
	 * No removeTaskListener is declared, so this registration has no matching removal here.
	 */
	public void addTaskListener(FeedsTaskCallback callback);

	/**
	 * The paging loads take a TimeListParam. The same type is passed to the module, restaurant,
	 * comment, praise-list and frequent-area loads.
	 */
	public void loadTimeList(FeedsLoadCallback callback, TimeListParam param);

	public void loadFeeds(final String moduleKey, final FeedsPraiseCallback callback);

	public void loadFeedsInfo(String key, FeedsInfoLoadCallback callback);

	public void loadModuleFeeds(String moduleKey, FeedsModuleCallback callbacks, TimeListParam param);

	public void loadRestaurantFeeds(String moduleKey, final FeedsRestaurantCallback callback, TimeListParam param);

	public void deleteFeeds(final String feedsId, final String moduleKey, final FeedsInfoDeleteCallback callback);

	public void loadComments(final String feedsId, final String moduleKey, FeedsCommentCallback callback, TimeListParam param);

	public void loadFeedsDetail(final String feedsId, final String moduleKey, FeedsDetailCallback callback);

	public void loadPraiseList(final String feedsId, final String moduleKey, FeedsPraiseListCallback callback, TimeListParam param);

	public void loadFreqAreaFeeds(final String fromFeedsId, final String moduleKey, FreqareaLoadListener callback, TimeListParam param);

	public void submitComment(final String feedsId, final String moduleKey, final String content, final FeedsInfoCallback callback);

	/**
	 * Takes no callback, so this call does not report its own outcome to the caller.
	 */
	public void setFeedsPraised(final String feedsId, final String moduleKey, boolean cancel);

	public void loadFeedsByState(String moduleKey, boolean cancel, FeedsSingleCallback callback);

	/**
	 * Has the same parameter shape as loadFreqAreaFeeds.
	 */
	public void reloadFreqAreaFeeds(String feedsId, String moduleId, FreqareaLoadListener callback, TimeListParam param);

	public boolean hasMoreFeeds();

	public boolean isFeedsCached(String moduleKey);

	public boolean isFeedsInModule(final String feedsId, final String moduleKey);

	public void updateFeedsInfo(BaseFeedsInfo feedsInfo);

	public void removeRefreshListener(FeedsRefreshListener listener);

	public void removeItemStateListener(FeedsItemStateListener listener);

	public void removeItemCountListener(FeedsItemCountListener listener);

	public void removeLoadStateListener(FeedsLoadStateListener listener);

	public void removePageStateListener(FeedsPageStateListener listener);

	public void removeUpdateStateListener(FeedsUpdateStateListener listener);

	public void removeDeleteStateListener(FeedsDeleteStateListener listener);

	public void removePraiseStateListener(FeedsPraiseStateListener listener);

	public void removeFeedsInfo(BaseFeedsInfo feedsInfo);
}
