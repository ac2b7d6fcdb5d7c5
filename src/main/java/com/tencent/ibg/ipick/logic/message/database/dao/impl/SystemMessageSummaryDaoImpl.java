/*
 * Concrete DAO for SystemMessageSummary rows, taking all its behaviour from BaseAppDaoImpl and
 * found through BusinessDaoPortal by SystemMessageSummaryDaoManagerImpl.
 */
package com.tencent.ibg.ipick.logic.message.database.dao.impl;

import com.tencent.ibg.ipick.logic.base.database.dao.impl.BaseAppDaoImpl;
import com.tencent.ibg.ipick.logic.message.database.dao.SystemMessageSummaryDao;
import com.tencent.ibg.ipick.logic.message.database.module.SystemMessageSummary;

import java.io.Serializable;

public class SystemMessageSummaryDaoImpl extends BaseAppDaoImpl<SystemMessageSummary, Serializable> implements SystemMessageSummaryDao{
}
