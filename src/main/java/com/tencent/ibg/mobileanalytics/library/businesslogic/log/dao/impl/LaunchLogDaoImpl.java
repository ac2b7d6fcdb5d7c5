package com.tencent.ibg.mobileanalytics.library.businesslogic.log.dao.impl;

import com.tencent.ibg.mobileanalytics.library.businesslogic.DaoManager;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.dao.LaunchLogDao;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.module.LaunchLog;
import com.tencent.ibg.mobileanalytics.library.commonlogic.dao.Dao;
import com.tencent.ibg.mobileanalytics.library.commonlogic.manager.impl.BaseDaoManager;

import java.io.Serializable;

/**
 * DaoManager的LaunchLog实现
 * 
 *
 */
public class LaunchLogDaoImpl extends BaseDaoManager<LaunchLog, Serializable> implements LaunchLogDao{

	/**
	 * Supplies the store this manager delegates to. LaunchLog goes to the launch log store, the same
	 * one LogLogicManagerImpl uses for addLaunchLog.
	 */
	@Override
	protected Dao<?, ?> createDao() {
		return DaoManager.getLaunchLogStore();
	}

}
