/*
 * Binds the generic storage code of BaseAppDaoImpl to RestaurantCoupon with a Serializable key;
 * the class adds no members, so everything is inherited.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.dao.impl;

import com.tencent.ibg.ipick.logic.base.database.dao.impl.BaseAppDaoImpl;
import com.tencent.ibg.ipick.logic.restaurant.database.dao.RestaurantCouponDao;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantCoupon;

import java.io.Serializable;

public class RestaurantCouponDaoImpl extends BaseAppDaoImpl<RestaurantCoupon, Serializable> implements RestaurantCouponDao {

}
