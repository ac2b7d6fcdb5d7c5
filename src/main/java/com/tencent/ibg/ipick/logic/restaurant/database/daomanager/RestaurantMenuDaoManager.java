package com.tencent.ibg.ipick.logic.restaurant.database.daomanager;

import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;

/**
 * Extends raw AppDaoManager, so the entity type is bound only in RestaurantMenuDaoManagerImpl.
 */
public interface RestaurantMenuDaoManager extends AppDaoManager {

}
