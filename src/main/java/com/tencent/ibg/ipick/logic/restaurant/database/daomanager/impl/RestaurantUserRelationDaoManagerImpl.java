/*
 * Supplies BaseAppDaoManagerImpl with the RestaurantUserRelation DAO; apart from that lookup, all
 * manager behaviour comes from the base class.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.daomanager.impl;

import com.tencent.ibg.businesslogic.manager.BusinessDaoPortal;
import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.base.database.daomanager.impl.BaseAppDaoManagerImpl;
import com.tencent.ibg.ipick.logic.restaurant.database.dao.impl.RestaurantUserRelationDaoImpl;
import com.tencent.ibg.ipick.logic.restaurant.database.daomanager.RestaurantUserRelationDaoManager;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantUserRelation;

import java.io.Serializable;

public class RestaurantUserRelationDaoManagerImpl extends BaseAppDaoManagerImpl<RestaurantUserRelation, Serializable> implements RestaurantUserRelationDaoManager {

    /**
     * Fetches the object registered for RestaurantUserRelationDaoImpl from the BusinessDaoPortal
     * singleton on every call; the raw cast throws ClassCastException if that object is not an
     * AppGenericDao.
     */
    @Override
    protected AppGenericDao<?, ?> appGenericDao() {
        return (AppGenericDao) BusinessDaoPortal.getInstance().findDao(RestaurantUserRelationDaoImpl.class);
    }
}
