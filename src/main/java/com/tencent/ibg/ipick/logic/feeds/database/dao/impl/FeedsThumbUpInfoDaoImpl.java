/*
 * Binds FeedsThumbUpInfo to the shared BaseAppDaoImpl storage with a Serializable key, adds no
 * members of its own, and is typed as FeedsOptionDao.
 */
package com.tencent.ibg.ipick.logic.feeds.database.dao.impl;

import com.tencent.ibg.ipick.logic.base.database.dao.impl.BaseAppDaoImpl;
import com.tencent.ibg.ipick.logic.feeds.database.dao.FeedsOptionDao;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsThumbUpInfo;

import java.io.Serializable;

public class FeedsThumbUpInfoDaoImpl extends BaseAppDaoImpl<FeedsThumbUpInfo, Serializable> implements FeedsOptionDao {

}
