package com.tencent.ibg.ipick.logic.restaurant.database.dao;

import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;

import java.io.Serializable;

/**
 * Declares nothing beyond AppGenericDao for RestaurantSummary with a Serializable key, as
 * RestaurantSummaryDaoImpl implements it.
 */
public interface RestaurantSummaryDao extends AppGenericDao<RestaurantSummary, Serializable> {
}
