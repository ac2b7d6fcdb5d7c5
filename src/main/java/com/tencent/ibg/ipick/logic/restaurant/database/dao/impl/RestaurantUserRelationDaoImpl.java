/*
 * Binds the generic storage code of BaseAppDaoImpl to RestaurantUserRelation with a Serializable
 * key; the class adds no members, so all its behaviour is inherited.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.dao.impl;

import com.tencent.ibg.ipick.logic.base.database.dao.impl.BaseAppDaoImpl;
import com.tencent.ibg.ipick.logic.restaurant.database.dao.RestaurantUserRelationDao;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantUserRelation;

import java.io.Serializable;

public class RestaurantUserRelationDaoImpl extends BaseAppDaoImpl<RestaurantUserRelation, Serializable> implements RestaurantUserRelationDao {

}
