/*
 * Declares the manager contract for RestaurantFeedsInfo records: AppDaoManager's operations keyed
 * by Serializable, with nothing added.
 */
package com.tencent.ibg.ipick.logic.feeds.database.daomanager;

import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;
import com.tencent.ibg.ipick.logic.feeds.database.module.RestaurantFeedsInfo;

import java.io.Serializable;

public interface RestaurantFeedsInfoDaoManager extends AppDaoManager<RestaurantFeedsInfo, Serializable> {

}
