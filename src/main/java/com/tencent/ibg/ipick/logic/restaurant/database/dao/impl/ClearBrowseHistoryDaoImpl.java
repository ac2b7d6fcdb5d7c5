/*
 * Binds the generic storage code of BaseAppDaoImpl to ClearBrowseHistory with a Serializable key;
 * the class adds no members, so everything is inherited.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.dao.impl;

import com.tencent.ibg.ipick.logic.base.database.dao.impl.BaseAppDaoImpl;
import com.tencent.ibg.ipick.logic.restaurant.database.dao.ClearBrowseHistoryDao;
import com.tencent.ibg.ipick.logic.restaurant.database.module.ClearBrowseHistory;

import java.io.Serializable;

public class ClearBrowseHistoryDaoImpl extends BaseAppDaoImpl<ClearBrowseHistory, Serializable> implements ClearBrowseHistoryDao {
}
