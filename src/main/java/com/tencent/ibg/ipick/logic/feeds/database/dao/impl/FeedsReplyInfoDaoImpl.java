/*
 * Gives FeedsReplyInfo records a DAO by parameterizing BaseAppDaoImpl with a Serializable key; it
 * declares nothing and is typed as FeedsMomentDao.
 */
package com.tencent.ibg.ipick.logic.feeds.database.dao.impl;

import com.tencent.ibg.ipick.logic.base.database.dao.impl.BaseAppDaoImpl;
import com.tencent.ibg.ipick.logic.feeds.database.dao.FeedsMomentDao;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsReplyInfo;

import java.io.Serializable;

public class FeedsReplyInfoDaoImpl extends BaseAppDaoImpl<FeedsReplyInfo, Serializable> implements FeedsMomentDao {
}
