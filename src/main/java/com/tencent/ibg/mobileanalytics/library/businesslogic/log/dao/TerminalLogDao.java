package com.tencent.ibg.mobileanalytics.library.businesslogic.log.dao;

import com.tencent.ibg.mobileanalytics.library.businesslogic.log.module.TerminalLog;
import com.tencent.ibg.mobileanalytics.library.commonlogic.manager.DaoManager;

import java.io.Serializable;

/**
 * Log持久化到持久层的接口
 * 
 *
 */
public interface TerminalLogDao extends DaoManager<TerminalLog, Serializable> {

}
