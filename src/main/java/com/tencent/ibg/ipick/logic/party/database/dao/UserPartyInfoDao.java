/*
 * Declares the UserPartyInfo DAO contract, keyed by a Serializable value, with no members beyond
 * AppGenericDao.
 */
package com.tencent.ibg.ipick.logic.party.database.dao;

import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.party.database.module.UserPartyInfo;

import java.io.Serializable;

public interface UserPartyInfoDao extends AppGenericDao<UserPartyInfo, Serializable> {
}
