package com.tencent.ibg.mobileanalytics.library.businesslogic.log.store.impl;

import com.tencent.ibg.mobileanalytics.library.businesslogic.log.module.PageViewEndLog;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.store.PageViewEndLogStore;
import com.tencent.ibg.mobileanalytics.library.commonlogic.dao.impl.AbstractDaoImpl;

import java.io.Serializable;

/**
 * sdk log持久化
 * 
 *
 */
public class PageViewEndLogStoreImpl extends AbstractDaoImpl<PageViewEndLog, Serializable> implements PageViewEndLogStore {

}
