/*
 * Saves and loads praise-user feed records together with their author. createOrUpdateModule saves
 * the author through the user DAO manager before the record. findByPK attaches the author by id
 * when the loaded record has none.
 */
package com.tencent.ibg.ipick.logic.feeds.database.daomanager.impl;

import com.tencent.ibg.businesslogic.manager.BusinessDaoPortal;
import com.tencent.ibg.commonlogic.exception.DaoManagerException;
import com.tencent.ibg.ipick.logic.DaoManagerProvider;
import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.base.database.daomanager.impl.BaseAppDaoManagerImpl;
import com.tencent.ibg.ipick.logic.feeds.database.dao.impl.FeedsPraiseUserInfoDaoImpl;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsPraiseUserInfo;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;

import java.io.Serializable;

public class FeedsPraiseUserInfoDaoManagerImpl extends
		BaseAppDaoManagerImpl<FeedsPraiseUserInfo, Serializable> {

	@Override
	protected AppGenericDao<?, ?> appGenericDao() {
		// Uses the instance BusinessDaoPortal holds for FeedsPraiseUserInfoDaoImpl.
		return (AppGenericDao<?, ?>) BusinessDaoPortal.getInstance().findDao(
				FeedsPraiseUserInfoDaoImpl.class);
	}

	@Override
	public FeedsPraiseUserInfo createOrUpdateModule(FeedsPraiseUserInfo module,
			boolean hasOneToOne, boolean hasOneToMany, boolean hasManyToMany) {

		UserInfo userInfo = module.getmAuthor();
		// A null author is skipped; otherwise it is saved with the caller's relation flags before
		// the record itself.
		if (userInfo != null) {

			DaoManagerProvider.getUserInfoDaoManager().createOrUpdateModule(
					userInfo, hasOneToOne, hasOneToMany, hasManyToMany);
		}

		return super.createOrUpdateModule(module, hasOneToOne, hasOneToMany,
				hasManyToMany);

	}

	@Override
	public FeedsPraiseUserInfo findByPK(Serializable id)
			throws DaoManagerException {
		FeedsPraiseUserInfo info = super.findByPK(id);
		if (info != null) {
			String userId = info.getmAuthorId();
			// The author is looked up by mAuthorId only when absent, and a null record is returned
			// without any lookup.
			if (info.getmAuthor() == null) {
				info.setmAuthor(getUserInfo(userId));
			}
		}
		return info;
	}

	/**
	 * Loads a user by id through the user DAO manager and casts it to UserInfo.
	 */
	protected UserInfo getUserInfo(String userId) throws DaoManagerException {
		return (UserInfo) DaoManagerProvider.getUserInfoDaoManager().findByPK(userId);
	}

}
