/*
 * Binds the generic storage code of BaseAppDaoImpl to RestaurantSummary with a Serializable key;
 * the class adds no members, so everything is inherited.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.dao.impl;

import com.tencent.ibg.ipick.logic.base.database.dao.impl.BaseAppDaoImpl;
import com.tencent.ibg.ipick.logic.restaurant.database.dao.RestaurantSummaryDao;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;

import java.io.Serializable;

public class RestaurantSummaryDaoImpl extends BaseAppDaoImpl<RestaurantSummary, Serializable> implements RestaurantSummaryDao {
}
