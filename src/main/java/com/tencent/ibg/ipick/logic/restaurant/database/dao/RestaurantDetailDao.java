package com.tencent.ibg.ipick.logic.restaurant.database.dao;

import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantDetail;

import java.io.Serializable;

/**
 * Declares nothing beyond AppGenericDao for RestaurantDetail with a Serializable key, as
 * RestaurantDetailDaoImpl implements it.
 */
public interface RestaurantDetailDao extends AppGenericDao<RestaurantDetail, Serializable> {
}
