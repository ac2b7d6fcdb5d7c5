/*
 * Persists thumb-up entries and the users attached to them. On save, the user list is filtered to
 * persistable modules and written as a module list keyed by the entry id, with an empty list
 * written when the entry has none, before the entry itself is saved. On lookup by primary key, a
 * null or empty user list is rebuilt from that keyed list.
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
import com.tencent.ibg.ipick.logic.feeds.database.dao.impl.FeedsThumbUpInfoDaoImpl;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.GenericFeedsTemplateDaoManager;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsThumbUpInfo;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedsThumbUpInfoDaoManagerImpl extends BaseAppDaoManagerImpl<FeedsThumbUpInfo, Serializable> implements GenericFeedsTemplateDaoManager {

	@Override
	protected AppGenericDao<?, ?> appGenericDao() {
		// The base class performs its storage calls through the DAO resolved here by class.
		return (AppGenericDao<?, ?>) BusinessDaoPortal.getInstance().findDao(FeedsThumbUpInfoDaoImpl.class);
	}

	@Override
	public FeedsThumbUpInfo createOrUpdateModule(FeedsThumbUpInfo t, boolean overwriteExistingEntity, boolean cascading, boolean isNotify) {
		// The key uses the thumb-up key builder, which keeps these users apart from the comment
		// and liker lists of other feed types.
		List<UserInfo> userInfoList = t.getmUserInfoList();
		if (userInfoList != null) {
			List<BaseBusinessDBModule> userInfoModuleList = new ArrayList<BaseBusinessDBModule>();
			for (UserInfo userInfoItem : userInfoList) {
				// Nulls and non-module items are dropped; for example, [u1, null] is stored as
				// [u1].
				if (userInfoItem instanceof BaseBusinessDBModule) {
					userInfoModuleList.add(userInfoItem);
				}
			}
			
			LogicManagerProvider.getBaseLogicManager().saveModuleList(CacheKeys.feedsThumbUpUserInfoListKey(t.getmId()), userInfoModuleList);
		} else {
		    // Saving an empty list when the field is null means the key is written on every save.
		    List<BaseBusinessDBModule> userInfoModuleList = new ArrayList<BaseBusinessDBModule>();
		    LogicManagerProvider.getBaseLogicManager().saveModuleList(CacheKeys.feedsThumbUpUserInfoListKey(t.getmId()), userInfoModuleList);
		}
		
		return super.createOrUpdateModule(t, overwriteExistingEntity, cascading, isNotify);
	}

	@Override
	public FeedsThumbUpInfo findByPK(Serializable id) throws DaoManagerException {
		FeedsThumbUpInfo feedsThumbUpInfo = super.findByPK(id);

		if (feedsThumbUpInfo != null) {
			// userInfoList
			if (feedsThumbUpInfo.getmUserInfoList() == null || feedsThumbUpInfo.getmUserInfoList().size() == 0) {
				String feedsId = feedsThumbUpInfo.getmId();
				List<UserInfo> userInfoList = new ArrayList<UserInfo>();
				
        		ModuleList moduleList = LogicManagerProvider.getBaseLogicManager().getModuleList(CacheKeys.feedsThumbUpUserInfoListKey(feedsId));
        		for (int i = 0; i < moduleList.size(); i++) {
        			// Only UserInfo entries are kept; anything else in the stored list is ignored.
        			if (moduleList.get(i) instanceof UserInfo) {
        				UserInfo userInfoItem = (UserInfo) moduleList.get(i);
        				userInfoList.add(userInfoItem);
        			}
        		}
        		
        		// The list is assigned even when nothing matched, giving callers an empty rather
        		// than null list.
        		feedsThumbUpInfo.setmUserInfoList(userInfoList);
			}
		}

		return feedsThumbUpInfo;
	}

	/**
	 * Direct user lookup by id; failures surface as DaoManagerException.
	 */
	protected UserInfo getUserInfo(String userId) throws DaoManagerException {
		// UserInfo
		return DaoManagerProvider.getUserInfoDaoManager().findByPK(userId);
	}

}
