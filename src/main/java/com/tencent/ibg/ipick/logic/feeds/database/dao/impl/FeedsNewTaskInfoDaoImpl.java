/*
 * Binds FeedsNewTaskInfo to the shared BaseAppDaoImpl storage with a Serializable key, inheriting
 * every operation, and is typed as FeedsUserDao.
 */
package com.tencent.ibg.ipick.logic.feeds.database.dao.impl;

import com.tencent.ibg.ipick.logic.base.database.dao.impl.BaseAppDaoImpl;
import com.tencent.ibg.ipick.logic.feeds.database.dao.FeedsUserDao;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsNewTaskInfo;

import java.io.Serializable;

public class FeedsNewTaskInfoDaoImpl extends BaseAppDaoImpl<FeedsNewTaskInfo, Serializable> implements FeedsUserDao {

}
