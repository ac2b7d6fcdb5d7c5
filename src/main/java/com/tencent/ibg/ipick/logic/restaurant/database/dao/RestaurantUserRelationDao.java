package com.tencent.ibg.ipick.logic.restaurant.database.dao;

import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantUserRelation;

import java.io.Serializable;

/**
 * Declares nothing beyond AppGenericDao for RestaurantUserRelation with a Serializable key, as
 * RestaurantUserRelationDaoImpl implements it.
 */
public interface RestaurantUserRelationDao extends AppGenericDao<RestaurantUserRelation, Serializable> {
}
