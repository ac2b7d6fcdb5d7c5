/*
 * Manager for RecentUser records that inherits every operation from BaseAppDaoManagerImpl and only
 * supplies the DAO: appGenericDao returns the RecentUserDaoImpl instance registered with
 * BusinessDaoPortal, cast raw so it fits the wildcard return type.
 */
package com.tencent.ibg.ipick.logic.party.database.daomanager.impl;

import com.tencent.ibg.businesslogic.manager.BusinessDaoPortal;
import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.base.database.daomanager.impl.BaseAppDaoManagerImpl;
import com.tencent.ibg.ipick.logic.party.database.dao.impl.RecentUserDaoImpl;
import com.tencent.ibg.ipick.logic.party.database.daomanager.RecentUserDaoManager;
import com.tencent.ibg.ipick.logic.party.database.module.RecentUser;

import java.io.Serializable;

public class RecentUserDaoManagerImpl extends BaseAppDaoManagerImpl<RecentUser, Serializable> implements RecentUserDaoManager {

    @Override
    protected AppGenericDao<?, ?> appGenericDao() {
        return (AppGenericDao) BusinessDaoPortal.getInstance().findDao(RecentUserDaoImpl.class);
    }
}
