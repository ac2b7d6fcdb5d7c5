/*
 * Declares the PartyDetail DAO contract, keyed by any Serializable value, adding nothing to
 * AppGenericDao.
 */
package com.tencent.ibg.ipick.logic.party.database.dao;

import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.party.database.module.PartyDetail;

import java.io.Serializable;

public interface PartyDetailDao extends AppGenericDao<PartyDetail, Serializable> {
}
