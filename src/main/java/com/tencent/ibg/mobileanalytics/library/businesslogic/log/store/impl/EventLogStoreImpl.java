package com.tencent.ibg.mobileanalytics.library.businesslogic.log.store.impl;

import com.tencent.ibg.mobileanalytics.library.businesslogic.log.module.EventLog;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.store.EventLogStore;
import com.tencent.ibg.mobileanalytics.library.commonlogic.dao.impl.AbstractDaoImpl;

import java.io.Serializable;

/**
 * sdk log持久化
 * 
 *
 */
public class EventLogStoreImpl extends AbstractDaoImpl<EventLog, Serializable> implements EventLogStore {

}
