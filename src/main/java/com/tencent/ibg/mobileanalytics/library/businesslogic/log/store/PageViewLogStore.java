package com.tencent.ibg.mobileanalytics.library.businesslogic.log.store;

import com.tencent.ibg.mobileanalytics.library.businesslogic.log.module.PageViewLog;
import com.tencent.ibg.mobileanalytics.library.commonlogic.dao.Dao;

import java.io.Serializable;

/**
 * Log持久化到持久层的接口
 * 
 *
 */
public interface PageViewLogStore extends Dao<PageViewLog, Serializable> {

}
