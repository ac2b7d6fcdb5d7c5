package com.tencent.ibg.ipick.logic.restaurant.database.dao;

import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;

/**
 * Declares nothing beyond raw AppGenericDao; the entity and key types are fixed only by
 * RestaurantDetailDaoImpl.
 */
public interface RestaurantDetailDao extends AppGenericDao {
}
