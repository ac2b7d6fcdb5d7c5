package com.tencent.ibg.mobileanalytics.library.businesslogic.log.dao.impl;

import com.tencent.ibg.mobileanalytics.library.businesslogic.DaoManager;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.dao.TerminalLogDao;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.module.TerminalLog;
import com.tencent.ibg.mobileanalytics.library.commonlogic.dao.Dao;
import com.tencent.ibg.mobileanalytics.library.commonlogic.manager.impl.BaseDaoManager;

import java.io.Serializable;

/**
 * DaoManager的TerminalLog实现
 * 
 *
 */
public class TerminalLogDaoImpl extends BaseDaoManager<TerminalLog, Serializable> implements TerminalLogDao{

	/**
	 * Supplies the store this manager delegates to. TerminalLog goes to the terminal log store, matching
	 * the getter LogLogicManagerImpl uses in addTerminalLog.
	 */
	@Override
	protected Dao<?, ?> createDao() {
		return DaoManager.getTerminalLogStore();
	}
}
