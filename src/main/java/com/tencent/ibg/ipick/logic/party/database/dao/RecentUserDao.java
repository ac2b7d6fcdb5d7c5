/*
 * Declares the RecentUser DAO contract, keyed by a Serializable value, with no members beyond
 * AppGenericDao.
 */
package com.tencent.ibg.ipick.logic.party.database.dao;

import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.party.database.module.RecentUser;

import java.io.Serializable;

public interface RecentUserDao extends AppGenericDao<RecentUser, Serializable> {
}
