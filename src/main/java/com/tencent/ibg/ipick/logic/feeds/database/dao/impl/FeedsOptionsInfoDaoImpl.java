/*
 * Provides storage for FeedsOptionsInfo records by parameterizing BaseAppDaoImpl with a
 * Serializable key; all behavior is inherited, and the class is typed as FeedsImageDao.
 */
package com.tencent.ibg.ipick.logic.feeds.database.dao.impl;

import com.tencent.ibg.ipick.logic.base.database.dao.impl.BaseAppDaoImpl;
import com.tencent.ibg.ipick.logic.feeds.database.dao.FeedsImageDao;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsOptionsInfo;

import java.io.Serializable;

public class FeedsOptionsInfoDaoImpl extends BaseAppDaoImpl<FeedsOptionsInfo, Serializable> implements FeedsImageDao {

}
