package com.tencent.ibg.ipick.logic.party.database.dao;

import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;

/**
 * Marker type for the party-detail DAO; it adds nothing beyond AppGenericDao.
 */
public interface PartyDetailDao extends AppGenericDao {
}
