/*
 * Declares the DAO type for SystemMessageSummary rows, keyed by any Serializable and built on
 * AppGenericDao.
 */
package com.tencent.ibg.ipick.logic.message.database.dao;

import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.message.database.module.SystemMessageSummary;

import java.io.Serializable;

public interface SystemMessageSummaryDao extends AppGenericDao<SystemMessageSummary, Serializable> {
}
