package com.tencent.ibg.mobileanalytics.library.businesslogic.log.store.impl;

import com.tencent.ibg.mobileanalytics.library.businesslogic.log.module.LaunchLog;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.store.LaunchLogStore;
import com.tencent.ibg.mobileanalytics.library.commonlogic.dao.impl.AbstractDaoImpl;

import java.io.Serializable;

/**
 * sdk log持久化
 * 
 *
 */
public class LaunchLogStoreImpl extends AbstractDaoImpl<LaunchLog, Serializable> implements LaunchLogStore {

}
