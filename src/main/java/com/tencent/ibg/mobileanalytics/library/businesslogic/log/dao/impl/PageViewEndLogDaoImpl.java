package com.tencent.ibg.mobileanalytics.library.businesslogic.log.dao.impl;

import com.tencent.ibg.mobileanalytics.library.businesslogic.DaoManager;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.dao.PageViewEndLogDao;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.module.PageViewEndLog;
import com.tencent.ibg.mobileanalytics.library.commonlogic.dao.Dao;
import com.tencent.ibg.mobileanalytics.library.commonlogic.manager.impl.BaseDaoManager;

import java.io.Serializable;

/**
 * DaoManager的PageViewEndLog实现
 * 
 *
 */
public class PageViewEndLogDaoImpl extends BaseDaoManager<PageViewEndLog, Serializable> implements
		PageViewEndLogDao {

	/**
	 * Supplies the store this manager delegates to. PageViewEndLog goes to the page view end log store,
	 * matching the getter LogLogicManagerImpl uses in addPageViewEndLog.
	 */
	@Override
	protected Dao<?, ?> createDao() {
		return DaoManager.getPageViewEndLogStore();
	}
}
