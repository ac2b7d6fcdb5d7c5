/*
 * Manager contract for RestaurantUserRelation; it declares nothing beyond AppDaoManager with a
 * Serializable key.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.daomanager;

import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantUserRelation;

import java.io.Serializable;

public interface RestaurantUserRelationDaoManager extends AppDaoManager<RestaurantUserRelation, Serializable> {

}
