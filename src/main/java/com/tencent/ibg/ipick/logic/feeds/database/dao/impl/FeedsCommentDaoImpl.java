/*
 * Binds FeedsComment to the shared BaseAppDaoImpl storage with a Serializable key, adds no members
 * of its own, and is typed as FeedsInfoDao.
 */
package com.tencent.ibg.ipick.logic.feeds.database.dao.impl;

import com.tencent.ibg.ipick.logic.base.database.dao.impl.BaseAppDaoImpl;
import com.tencent.ibg.ipick.logic.feeds.database.dao.FeedsInfoDao;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsComment;

import java.io.Serializable;

public class FeedsCommentDaoImpl extends BaseAppDaoImpl<FeedsComment, Serializable> implements FeedsInfoDao {

}
