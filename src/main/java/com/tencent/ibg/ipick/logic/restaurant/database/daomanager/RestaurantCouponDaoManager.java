package com.tencent.ibg.ipick.logic.restaurant.database.daomanager;

import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantCoupon;

import java.io.Serializable;

/**
 * Manager contract for RestaurantCoupon; it adds nothing beyond AppDaoManager with a Serializable key.
 */
public interface RestaurantCouponDaoManager extends AppDaoManager<RestaurantCoupon, Serializable> {
}
