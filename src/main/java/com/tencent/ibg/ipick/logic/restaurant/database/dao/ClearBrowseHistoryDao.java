package com.tencent.ibg.ipick.logic.restaurant.database.dao;

import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.restaurant.database.module.ClearBrowseHistory;

import java.io.Serializable;

/**
 * Declares nothing beyond AppGenericDao for ClearBrowseHistory with a Serializable key, as
 * ClearBrowseHistoryDaoImpl implements it.
 */
public interface ClearBrowseHistoryDao extends AppGenericDao<ClearBrowseHistory, Serializable> {
}
