/*
 * Supplies BaseAppDaoManagerImpl with the RestaurantCoupon DAO; apart from that lookup, all
 * manager behaviour comes from the base class.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.daomanager.impl;

import com.tencent.ibg.businesslogic.manager.BusinessDaoPortal;
import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.base.database.daomanager.impl.BaseAppDaoManagerImpl;
import com.tencent.ibg.ipick.logic.restaurant.database.dao.impl.RestaurantCouponDaoImpl;
import com.tencent.ibg.ipick.logic.restaurant.database.daomanager.RestaurantCouponDaoManager;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantCoupon;

import java.io.Serializable;

public class RestaurantCouponDaoManagerImpl extends BaseAppDaoManagerImpl<RestaurantCoupon, Serializable> implements RestaurantCouponDaoManager {

    /**
     * Fetches the object registered for RestaurantCouponDaoImpl from the BusinessDaoPortal
     * singleton on every call; the raw cast throws ClassCastException if that object is not an
     * AppGenericDao.
     */
    @Override
    protected AppGenericDao<?, ?> appGenericDao() {
        return (AppGenericDao) BusinessDaoPortal.getInstance().findDao(RestaurantCouponDaoImpl.class);
    }
}
