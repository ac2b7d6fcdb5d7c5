package com.tencent.ibg.mobileanalytics.library.businesslogic.log.dao.impl;

import com.tencent.ibg.mobileanalytics.library.businesslogic.DaoManager;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.dao.PageViewLogDao;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.module.PageViewLog;
import com.tencent.ibg.mobileanalytics.library.commonlogic.dao.Dao;
import com.tencent.ibg.mobileanalytics.library.commonlogic.manager.impl.BaseDaoManager;

import java.io.Serializable;

/**
 * DaoManager的PageViewLog实现
 * 
 *
 */
public class PageViewLogDaoImpl extends BaseDaoManager<PageViewLog, Serializable> implements PageViewLogDao {

	/**
	 * Supplies the store this manager delegates to. PageViewLog goes to the page view log store,
	 * matching the getter LogLogicManagerImpl uses in addPageViewLog.
	 */
	@Override
	protected Dao<?, ?> createDao() {
		return DaoManager.getPageViewLogStore();
	}

}
