package com.tencent.ibg.ipick.logic.restaurant.database.dao;

import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantCoupon;

import java.io.Serializable;

/**
 * Declares nothing beyond AppGenericDao for RestaurantCoupon with a Serializable key, as
 * RestaurantCouponDaoImpl implements it.
 */
public interface RestaurantCouponDao extends AppGenericDao<RestaurantCoupon, Serializable> {
}
