/*
 * Supplies BaseAppDaoManagerImpl with the RestaurantMenu DAO; apart from that lookup, all manager
 * behaviour comes from the base class.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.daomanager.impl;

import com.tencent.ibg.businesslogic.manager.BusinessDaoPortal;
import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.base.database.daomanager.impl.BaseAppDaoManagerImpl;
import com.tencent.ibg.ipick.logic.restaurant.database.dao.impl.RestaurantMenuDaoImpl;
import com.tencent.ibg.ipick.logic.restaurant.database.daomanager.RestaurantMenuDaoManager;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantMenu;

import java.io.Serializable;

public class RestaurantMenuDaoManagerImpl extends BaseAppDaoManagerImpl<RestaurantMenu, Serializable> implements RestaurantMenuDaoManager {

    /**
     * Fetches the object registered for RestaurantMenuDaoImpl from the BusinessDaoPortal singleton
     * on every call; the raw cast throws ClassCastException if that object is not an
     * AppGenericDao.
     */
    @Override
    protected AppGenericDao<?, ?> appGenericDao() {
        return (AppGenericDao) BusinessDaoPortal.getInstance().findDao(RestaurantMenuDaoImpl.class);
    }

}
