/*
 * Gives feed reply records the generic save and load behaviour of BaseAppDaoManagerImpl, adding
 * only the choice of DAO.
 */
package com.tencent.ibg.ipick.logic.feeds.database.daomanager.impl;

import com.tencent.ibg.businesslogic.manager.BusinessDaoPortal;
import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.base.database.daomanager.impl.BaseAppDaoManagerImpl;
import com.tencent.ibg.ipick.logic.feeds.database.dao.impl.FeedsReplyInfoDaoImpl;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.FeedsReplyInfoDaoManager;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsReplyInfo;

import java.io.Serializable;

public class FeedsReplyInfoDaoManagerImpl extends
		BaseAppDaoManagerImpl<FeedsReplyInfo, Serializable> implements
		FeedsReplyInfoDaoManager {

	/**
	 * Returns the DAO instance BusinessDaoPortal holds for FeedsReplyInfoDaoImpl, cast to the
	 * generic DAO type this manager works through.
	 */
	@Override
	protected AppGenericDao<?, ?> appGenericDao() {
		return (AppGenericDao<?, ?>) BusinessDaoPortal.getInstance().findDao(
				FeedsReplyInfoDaoImpl.class);
	}

}
