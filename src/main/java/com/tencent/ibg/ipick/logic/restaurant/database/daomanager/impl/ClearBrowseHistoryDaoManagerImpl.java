/*
 * Supplies BaseAppDaoManagerImpl with the ClearBrowseHistory DAO; apart from that lookup, all
 * manager behaviour comes from the base class.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.daomanager.impl;

import com.tencent.ibg.businesslogic.manager.BusinessDaoPortal;
import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.base.database.daomanager.impl.BaseAppDaoManagerImpl;
import com.tencent.ibg.ipick.logic.restaurant.database.dao.impl.ClearBrowseHistoryDaoImpl;
import com.tencent.ibg.ipick.logic.restaurant.database.daomanager.ClearBrowseHistoryDaoManager;
import com.tencent.ibg.ipick.logic.restaurant.database.module.ClearBrowseHistory;

import java.io.Serializable;

public class ClearBrowseHistoryDaoManagerImpl extends BaseAppDaoManagerImpl<ClearBrowseHistory, Serializable> implements ClearBrowseHistoryDaoManager {
    /**
     * Constant tag holding this class's simple name.
     */
    private static final String TAG = "ClearBrowseHistoryDaoManagerImpl";

    /**
     * Fetches the object registered for ClearBrowseHistoryDaoImpl from the BusinessDaoPortal
     * singleton on every call, with no field cache; the raw cast throws ClassCastException if that
     * object is not an AppGenericDao.
     */
    @Override
    protected AppGenericDao<?, ?> appGenericDao() {
        return (AppGenericDao) BusinessDaoPortal.getInstance().findDao(ClearBrowseHistoryDaoImpl.class);
    }

}
