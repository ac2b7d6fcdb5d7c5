/*
 * Provides storage for FeedsTemplateInfo records through BaseAppDaoImpl with a Serializable key;
 * every operation is inherited, and the class is typed as FeedsRestaurantDao.
 */
package com.tencent.ibg.ipick.logic.feeds.database.dao.impl;

import com.tencent.ibg.ipick.logic.base.database.dao.impl.BaseAppDaoImpl;
import com.tencent.ibg.ipick.logic.feeds.database.dao.FeedsRestaurantDao;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsTemplateInfo;

import java.io.Serializable;

public class FeedsTemplateInfoDaoImpl extends BaseAppDaoImpl<FeedsTemplateInfo, Serializable> implements FeedsRestaurantDao {

}
