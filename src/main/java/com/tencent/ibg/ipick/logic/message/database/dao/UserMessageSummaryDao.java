/*
 * Declares the DAO type for UserMessageSummary rows, keyed by any Serializable and built on
 * AppGenericDao.
 */
package com.tencent.ibg.ipick.logic.message.database.dao;

import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.message.database.module.UserMessageSummary;

import java.io.Serializable;

public interface UserMessageSummaryDao extends AppGenericDao<UserMessageSummary, Serializable> {
}
