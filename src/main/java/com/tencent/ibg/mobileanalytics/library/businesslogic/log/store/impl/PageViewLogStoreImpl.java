package com.tencent.ibg.mobileanalytics.library.businesslogic.log.store.impl;

import com.tencent.ibg.mobileanalytics.library.businesslogic.log.module.PageViewLog;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.store.PageViewLogStore;
import com.tencent.ibg.mobileanalytics.library.commonlogic.dao.impl.AbstractDaoImpl;

import java.io.Serializable;

/**
 * sdk log持久化
 * 
 *
 */
public class PageViewLogStoreImpl extends AbstractDaoImpl<PageViewLog, Serializable> implements PageViewLogStore {

}
