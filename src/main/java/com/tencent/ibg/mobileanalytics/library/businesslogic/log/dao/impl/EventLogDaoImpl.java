package com.tencent.ibg.mobileanalytics.library.businesslogic.log.dao.impl;

import com.tencent.ibg.mobileanalytics.library.businesslogic.DaoManager;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.dao.EventLogDao;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.module.EventLog;
import com.tencent.ibg.mobileanalytics.library.commonlogic.dao.Dao;
import com.tencent.ibg.mobileanalytics.library.commonlogic.manager.impl.BaseDaoManager;

import java.io.Serializable;

/**
 * DaoManager的EventLog实现
 * 
 *
 */
public class EventLogDaoImpl extends BaseDaoManager<EventLog, Serializable> implements EventLogDao{

	/**
	 * Supplies the store this manager delegates to. EventLog goes to the event log store, the same store
	 * LogLogicManagerImpl uses when writing event logs.
	 */
	@Override
	protected Dao<?, ?> createDao() {
		return DaoManager.getEventLogStore();
	}

}
