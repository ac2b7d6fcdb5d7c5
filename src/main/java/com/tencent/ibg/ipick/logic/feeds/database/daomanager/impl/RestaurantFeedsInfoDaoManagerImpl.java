/*
 * Persists restaurant feed entries with their restaurant summary, comments and likers. On save,
 * the summary is handed to a shared save routine, and the comments and likers are stored as module
 * lists keyed by the feed id before the feed itself is written. On lookup by primary key, a
 * missing summary is fetched by restaurant id, and empty or missing comment and liker lists are
 * refilled from the keyed lists. The comment and liker keys come from the same builders the
 * template DAO manager uses.
 */
package com.tencent.ibg.ipick.logic.feeds.database.daomanager.impl;

import com.tencent.ibg.businesslogic.base.database.module.BaseBusinessDBModule;
import com.tencent.ibg.businesslogic.manager.BusinessDaoPortal;
import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.commonlogic.exception.DaoManagerException;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.logic.DaoManagerProvider;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.base.database.daomanager.impl.BaseAppDaoManagerImpl;
import com.tencent.ibg.ipick.logic.base.logicmanager.CacheKeys;
import com.tencent.ibg.ipick.logic.feeds.database.dao.impl.RestaurantFeedsInfoDaoImpl;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.RestaurantFeedsInfoDaoManager;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsComment;
import com.tencent.ibg.ipick.logic.feeds.database.module.RestaurantFeedsInfo;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RestaurantFeedsInfoDaoManagerImpl extends BaseAppDaoManagerImpl<RestaurantFeedsInfo, Serializable> implements RestaurantFeedsInfoDaoManager {
	private static final String TAG = "RestaurantFeedsInfoDaoManager";
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tencent.ibg.ipick.logic.base.database.daomanager.impl.BaseAppDaoManagerImpl#appGenericDao()
	 */
	@Override
	protected AppGenericDao<?, ?> appGenericDao() {
		// Resolves the DAO class that backs all inherited storage calls.
		return (AppGenericDao<?, ?>) BusinessDaoPortal.getInstance().findDao(RestaurantFeedsInfoDaoImpl.class);
	}

	@Override
	public RestaurantFeedsInfo createOrUpdateModule(RestaurantFeedsInfo t, boolean overwriteExistingEntity, boolean cascading, boolean isNotify) {
		
		RestaurantSummary restaurantSummary = t.getmRestaurantSummary();
		if (restaurantSummary != null) {
		    // The summary is saved with the caller's flags before the feed, and only when the feed
		    // carries one.
		    createOrUpdateModuleCommon(restaurantSummary, overwriteExistingEntity, cascading, isNotify);
		}
		
		List<FeedsComment> feedsCommentList = t.getmFeedsCommentList();
		if (feedsCommentList != null) {
			// Null comments fail instanceof and are left out; for example, [c1, null] is saved as
			// [c1].
			List<BaseBusinessDBModule> feedsCommentModuleList = new ArrayList<BaseBusinessDBModule>();
			for (FeedsComment feedsCommentItem : feedsCommentList) {
				if (feedsCommentItem instanceof BaseBusinessDBModule) {
					feedsCommentModuleList.add(feedsCommentItem);
				}
			}
			
			LogicManagerProvider.getBaseLogicManager().saveModuleList(CacheKeys.feedsCommentListKey(t.getmId()), feedsCommentModuleList);
		} else {
		    // When the feed has no comments, an empty list is still written under the key.
		    List<BaseBusinessDBModule> feedsCommentModuleList = new ArrayList<BaseBusinessDBModule>();
		    LogicManagerProvider.getBaseLogicManager().saveModuleList(CacheKeys.feedsCommentListKey(t.getmId()), feedsCommentModuleList);
		}
		
		List<UserInfo> likeUserList = t.getmLikeUserList();
		if (likeUserList != null) {
			// The same filtering is applied to likers, which are stored under the user-info list
			// key.
			List<BaseBusinessDBModule> feedsLikeUserModuleList = new ArrayList<BaseBusinessDBModule>();
			for (UserInfo userInfoItem : likeUserList) {
				if (userInfoItem instanceof BaseBusinessDBModule) {
					feedsLikeUserModuleList.add(userInfoItem);
				}
			}
			
			LogicManagerProvider.getBaseLogicManager().saveModuleList(CacheKeys.feedsUserInfoListKey(t.getmId()), feedsLikeUserModuleList);
		} else {
		    List<BaseBusinessDBModule> feedsLikeUserModuleList = new ArrayList<BaseBusinessDBModule>();
            LogicManagerProvider.getBaseLogicManager().saveModuleList(CacheKeys.feedsUserInfoListKey(t.getmId()), feedsLikeUserModuleList);
		}
		
		// The feed row is written only after its summary and both keyed lists.
		return super.createOrUpdateModule(t, overwriteExistingEntity, cascading, isNotify);
	}

	@Override
	public RestaurantFeedsInfo findByPK(Serializable id) throws DaoManagerException {
		RestaurantFeedsInfo restaurantFeedsInfo = super.findByPK(id);

		if (restaurantFeedsInfo != null) {
			// RestaurantSummary
			if (restaurantFeedsInfo.getmRestaurantSummary() == null && !StringUtil.isEmpty(restaurantFeedsInfo.getmRestaurantId())) {
				// If the lookup fails, the helper returns null and the summary stays unset.
				restaurantFeedsInfo.setmRestaurantSummary(getRestaurantSummary(restaurantFeedsInfo.getmRestaurantId()));
			}
			
			// FeedsCommentList
			if (restaurantFeedsInfo.getmFeedsCommentList() == null || restaurantFeedsInfo.getmFeedsCommentList().size() == 0) {
				String feedsId = restaurantFeedsInfo.getmId();
				List<FeedsComment> feedsCommentList = new ArrayList<FeedsComment>();
				
        		ModuleList moduleList = LogicManagerProvider.getBaseLogicManager().getModuleList(CacheKeys.feedsCommentListKey(feedsId));
        		for (int i = 0; i < moduleList.size(); i++) {
        			// Items of other types in the stored list are skipped.
        			if (moduleList.get(i) instanceof FeedsComment) {
        				FeedsComment feedsCommentItem = (FeedsComment) moduleList.get(i);
        				feedsCommentList.add(feedsCommentItem);
        			}
        		}
        		
        		// An empty list is set when nothing matched, so the field is non-null afterwards.
        		restaurantFeedsInfo.setmFeedsCommentList(feedsCommentList);
			}
			
			// like user list
			if (restaurantFeedsInfo.getmLikeUserList() == null || restaurantFeedsInfo.getmLikeUserList().size() == 0) {
				String feedsId = restaurantFeedsInfo.getmId();
				List<UserInfo> userInfoList = new ArrayList<UserInfo>();
				
        		ModuleList moduleList = LogicManagerProvider.getBaseLogicManager().getModuleList(CacheKeys.feedsUserInfoListKey(feedsId));
        		for (int i = 0; i < moduleList.size(); i++) {
        			if (moduleList.get(i) instanceof UserInfo) {
        				UserInfo userInfoItem = (UserInfo) moduleList.get(i);
        				userInfoList.add(userInfoItem);
        			}
        		}
        		
        		// An existing non-empty liker list on the loaded entity is left untouched.
        		restaurantFeedsInfo.setmLikeUserList(userInfoList);
			}
			
		}

		return restaurantFeedsInfo;
	}

	protected RestaurantSummary getRestaurantSummary(Serializable id) {
		RestaurantSummary retInfo = null;
		try {
			// Unlike the other lookups, a DaoManagerException is caught here: its stack trace is
			// printed and null is returned, so findByPK does not fail because of the summary.
			retInfo = DaoManagerProvider.getRestaurantSummaryDaoManager().findByPK(id);
		} catch (DaoManagerException exp) {
			exp.printStackTrace();
		}

		return retInfo;
	}
}
