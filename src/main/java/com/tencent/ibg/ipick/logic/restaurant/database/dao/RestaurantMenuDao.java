package com.tencent.ibg.ipick.logic.restaurant.database.dao;

import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantMenu;

import java.io.Serializable;

/**
 * Declares nothing beyond AppGenericDao for RestaurantMenu with a Serializable key, as
 * RestaurantMenuDaoImpl implements it.
 */
public interface RestaurantMenuDao extends AppGenericDao<RestaurantMenu, Serializable> {
}
