package com.tencent.ibg.mobileanalytics.library.businesslogic.log.store.impl;

import com.tencent.ibg.mobileanalytics.library.businesslogic.log.module.TerminalLog;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.store.TerminalLogStore;
import com.tencent.ibg.mobileanalytics.library.commonlogic.dao.impl.AbstractDaoImpl;

import java.io.Serializable;

/**
 * sdk log持久化
 * 
 *
 */
public class TerminalLogStoreImpl extends AbstractDaoImpl<TerminalLog, Serializable> implements TerminalLogStore {

}
