/*
 * Bridges the business DAO manager base to app DAOs. The base asks businessGenericDao for its DAO,
 * and this class forwards that request to the abstract appGenericDao that each subclass
 * implements. When no DAO is found, it logs an error.
 */
package com.tencent.ibg.ipick.logic.base.database.daomanager.impl;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.businesslogic.base.database.dao.BaseBusinessDao;
import com.tencent.ibg.businesslogic.base.database.daomanager.impl.BaseBusinessDaoManagerImpl;
import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;

import java.io.Serializable;

public abstract class BaseAppDaoManagerImpl<T extends BaseAppModule, PK extends Serializable> extends BaseBusinessDaoManagerImpl<T, PK> implements AppDaoManager<T, PK> {

    private static final String TAG = "BaseAppDaoManagerImpl";

    protected abstract AppGenericDao<?, ?> appGenericDao();

    @Override
    protected BaseBusinessDao<?, ?> businessGenericDao() {

        AppGenericDao<?,?> genericDao = appGenericDao();
        // A null DAO is logged but still returned, so the failure shows up in the caller rather
        // than here.
        if (genericDao == null) {
            Logger.e(TAG, "the genericDao in DaoManagerImpl is null!");
        }
        return genericDao;
    }
}
