package com.tencent.ibg.ipick.logic.restaurant.database.daomanager;

import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantMenu;

import java.io.Serializable;

/**
 * Manager contract for RestaurantMenu; it adds nothing beyond AppDaoManager with a Serializable key.
 */
public interface RestaurantMenuDaoManager extends AppDaoManager<RestaurantMenu, Serializable> {

}
