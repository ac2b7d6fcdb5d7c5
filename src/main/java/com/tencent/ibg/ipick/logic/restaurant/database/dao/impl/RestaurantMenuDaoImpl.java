/*
 * Binds the generic storage code of BaseAppDaoImpl to RestaurantMenu with a Serializable key; the
 * class adds no members, so everything is inherited.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.dao.impl;

import com.tencent.ibg.ipick.logic.base.database.dao.impl.BaseAppDaoImpl;
import com.tencent.ibg.ipick.logic.restaurant.database.dao.RestaurantMenuDao;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantMenu;

import java.io.Serializable;

public class RestaurantMenuDaoImpl extends BaseAppDaoImpl<RestaurantMenu, Serializable> implements RestaurantMenuDao {
}
