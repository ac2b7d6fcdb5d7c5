/*
 * Binds the generic storage code of BaseAppDaoImpl to RestaurantDetail with a Serializable key;
 * the class adds no members, so everything is inherited.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.dao.impl;

import com.tencent.ibg.ipick.logic.base.database.dao.impl.BaseAppDaoImpl;
import com.tencent.ibg.ipick.logic.restaurant.database.dao.RestaurantDetailDao;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantDetail;

import java.io.Serializable;

public class RestaurantDetailDaoImpl extends BaseAppDaoImpl<RestaurantDetail, Serializable> implements RestaurantDetailDao {
}
