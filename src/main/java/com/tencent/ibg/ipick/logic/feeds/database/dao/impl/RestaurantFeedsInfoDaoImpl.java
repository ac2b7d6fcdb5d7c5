/*
 * Provides RestaurantFeedsInfo persistence by inheriting everything from BaseAppDaoImpl with a
 * Serializable key, typed as FeedsOfficialDao; its only own member is a private string TAG
 * constant.
 */
package com.tencent.ibg.ipick.logic.feeds.database.dao.impl;

import com.tencent.ibg.ipick.logic.base.database.dao.impl.BaseAppDaoImpl;
import com.tencent.ibg.ipick.logic.feeds.database.dao.FeedsOfficialDao;
import com.tencent.ibg.ipick.logic.feeds.database.module.RestaurantFeedsInfo;

import java.io.Serializable;

public class RestaurantFeedsInfoDaoImpl extends BaseAppDaoImpl<RestaurantFeedsInfo, Serializable> implements FeedsOfficialDao {

    private static final String TAG = "RestaurantFeedsInfo";

}
