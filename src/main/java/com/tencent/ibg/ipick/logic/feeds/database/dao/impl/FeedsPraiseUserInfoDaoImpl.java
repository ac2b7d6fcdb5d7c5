/*
 * Binds FeedsPraiseUserInfo to BaseAppDaoImpl with a Serializable key, inheriting every operation
 * and adding none; the class is typed as FeedsTemplateDao.
 */
package com.tencent.ibg.ipick.logic.feeds.database.dao.impl;

import com.tencent.ibg.ipick.logic.base.database.dao.impl.BaseAppDaoImpl;
import com.tencent.ibg.ipick.logic.feeds.database.dao.FeedsTemplateDao;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsPraiseUserInfo;

import java.io.Serializable;

public class FeedsPraiseUserInfoDaoImpl extends BaseAppDaoImpl<FeedsPraiseUserInfo, Serializable> implements FeedsTemplateDao {
}
