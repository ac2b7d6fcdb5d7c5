/*
 * Persists feed template entries and rebuilds their attached data when they are loaded. On save,
 * the author and restaurant summary go through their own DAO managers, while the comment and liker
 * lists are stored as module lists keyed by the feed id. The feed row itself is saved last. On
 * lookup by primary key, a comment or liker list that comes back null or empty is refilled from
 * those same keyed module lists, so both directions depend on the feed id producing the same cache
 * key.
 */
package com.tencent.ibg.ipick.logic.feeds.database.daomanager.impl;

import com.tencent.ibg.businesslogic.base.database.module.BaseBusinessDBModule;
import com.tencent.ibg.businesslogic.manager.BusinessDaoPortal;
import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.commonlogic.exception.DaoManagerException;
import com.tencent.ibg.ipick.logic.DaoManagerProvider;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.base.database.daomanager.impl.BaseAppDaoManagerImpl;
import com.tencent.ibg.ipick.logic.base.logicmanager.CacheKeys;
import com.tencent.ibg.ipick.logic.feeds.database.dao.impl.FeedsTemplateInfoDaoImpl;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.FeedsTemplateInfoDaoManager;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsComment;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsTemplateInfo;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedsTemplateInfoDaoManagerImpl extends BaseAppDaoManagerImpl<FeedsTemplateInfo, Serializable> implements FeedsTemplateInfoDaoManager {
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tencent.ibg.ipick.logic.base.database.daomanager.impl.BaseAppDaoManagerImpl#appGenericDao()
	 */
	@Override
	protected AppGenericDao<?, ?> appGenericDao() {
		// The DAO is looked up by its implementation class from the shared portal, and the
		// inherited base operations run against whatever this returns.
		return (AppGenericDao<?, ?>) BusinessDaoPortal.getInstance().findDao(FeedsTemplateInfoDaoImpl.class);
	}

	@Override
	public FeedsTemplateInfo createOrUpdateModule(FeedsTemplateInfo t, boolean overwriteExistingEntity, boolean cascading, boolean isNotify) {
		UserInfo userInfo = t.getmAuthor();
		if (userInfo != null) {
			DaoManagerProvider.getUserInfoDaoManager().createOrUpdateModule(userInfo, overwriteExistingEntity, cascading, isNotify);
		}
		
		RestaurantSummary restaurantInfo = t.getmRestaurantSummary();
		if (restaurantInfo != null) {
			DaoManagerProvider.getRestaurantSummaryDaoManager().createOrUpdateModule(restaurantInfo, overwriteExistingEntity, cascading, isNotify);
		}
		
		List<FeedsComment> feedsCommentList = t.getmFeedsCommentList();
		if (feedsCommentList != null) {
			// Null elements fail the instanceof test and are dropped; for example, comments [c1,
			// null, c2] are stored as [c1, c2].
			List<BaseBusinessDBModule> feedsCommentModuleList = new ArrayList<BaseBusinessDBModule>();
			for (FeedsComment userInfoItem : feedsCommentList) {
				if (userInfoItem instanceof BaseBusinessDBModule) {
					feedsCommentModuleList.add(userInfoItem);
				}
			}
			
			LogicManagerProvider.getBaseLogicManager().saveModuleList(CacheKeys.feedsCommentListKey(t.getmId()), feedsCommentModuleList);
		} else {
		    // A feed with no comment list still gets an empty list saved under its key, so both
		    // branches write to the key on every save.
		    List<BaseBusinessDBModule> feedsCommentModuleList = new ArrayList<BaseBusinessDBModule>();
		    LogicManagerProvider.getBaseLogicManager().saveModuleList(CacheKeys.feedsCommentListKey(t.getmId()), feedsCommentModuleList);
		}
		
		// Likers follow the same pattern as comments but under the user-info list key, again with
		// an empty list when the feed has none.
		List<UserInfo> likeUserList = t.getmLikeUserList();
		if (likeUserList != null) {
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
		
		// The returned entity is whatever the base save yields; the side lists written above are
		// not part of that result.
		return super.createOrUpdateModule(t, overwriteExistingEntity, cascading, isNotify);
	}

	@Override
	public FeedsTemplateInfo findByPK(Serializable id) throws DaoManagerException {
		// Only a non-null result from the base lookup is enriched; a miss is returned as null
		// unchanged.
		FeedsTemplateInfo feedsTemplateInfo = super.findByPK(id);

		if (feedsTemplateInfo != null) {
			// FeedsCommentList
			if (feedsTemplateInfo.getmFeedsCommentList() == null || feedsTemplateInfo.getmFeedsCommentList().size() == 0) {
				// The feed id read here must match the id used at save time, or the lookup reads a
				// different key.
				String feedsId = feedsTemplateInfo.getmId();
				List<FeedsComment> feedsCommentList = new ArrayList<FeedsComment>();
				
        		ModuleList moduleList = LogicManagerProvider.getBaseLogicManager().getModuleList(CacheKeys.feedsCommentListKey(feedsId));
        		// Entries of any other type in the stored list are skipped rather than cast.
        		for (int i = 0; i < moduleList.size(); i++) {
        			if (moduleList.get(i) instanceof FeedsComment) {
        				FeedsComment feedsCommentItem = (FeedsComment) moduleList.get(i);
        				feedsCommentList.add(feedsCommentItem);
        			}
        		}
        		
        		// Even an empty result is set, so callers get a non-null list after this branch
        		// runs.
        		feedsTemplateInfo.setmFeedsCommentList(feedsCommentList);
			}
			
			// like user list
			if (feedsTemplateInfo.getmLikeUserList() == null || feedsTemplateInfo.getmLikeUserList().size() == 0) {
				String feedsId = feedsTemplateInfo.getmId();
				List<UserInfo> userInfoList = new ArrayList<UserInfo>();
				
        		ModuleList moduleList = LogicManagerProvider.getBaseLogicManager().getModuleList(CacheKeys.feedsUserInfoListKey(feedsId));
        		for (int i = 0; i < moduleList.size(); i++) {
        			if (moduleList.get(i) instanceof UserInfo) {
        				UserInfo userInfoItem = (UserInfo) moduleList.get(i);
        				userInfoList.add(userInfoItem);
        			}
        		}
        		
        		// Lists that were already non-empty on the loaded entity are left as they are and
        		// never merged with the stored ones.
        		feedsTemplateInfo.setmLikeUserList(userInfoList);
			}
		}

		return feedsTemplateInfo;
	}

	/**
	 * Plain lookup by id through the user DAO manager; a DaoManagerException is passed on to the
	 * caller.
	 */
	protected UserInfo getUserInfo(String userId) throws DaoManagerException {
		// UserInfo
		return DaoManagerProvider.getUserInfoDaoManager().findByPK(userId);
	}

	/**
	 * Same as the user lookup but for restaurant summaries; exceptions propagate.
	 */
	protected RestaurantSummary getResummaryInfo(String restaurantId) throws DaoManagerException {
		// ResummaryInfo
		return DaoManagerProvider.getRestaurantSummaryDaoManager().findByPK(restaurantId);
	}

}
