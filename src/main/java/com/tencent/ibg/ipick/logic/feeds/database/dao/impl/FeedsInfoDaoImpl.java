/*
 * Gives FeedsInfo records a DAO by parameterizing BaseAppDaoImpl with a Serializable key; all
 * behavior is inherited, and the class is typed as FeedsModuleDao.
 */
package com.tencent.ibg.ipick.logic.feeds.database.dao.impl;

import com.tencent.ibg.ipick.logic.base.database.dao.impl.BaseAppDaoImpl;
import com.tencent.ibg.ipick.logic.feeds.database.dao.FeedsModuleDao;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsInfo;

import java.io.Serializable;

public class FeedsInfoDaoImpl extends BaseAppDaoImpl<FeedsInfo, Serializable> implements FeedsModuleDao {

}
