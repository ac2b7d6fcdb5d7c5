/*
 * Binds FeedsMomentInfo to BaseAppDaoImpl with a Serializable key, so every operation is
 * inherited; the class is typed as FeedsPraiseDao and adds nothing.
 */
package com.tencent.ibg.ipick.logic.feeds.database.dao.impl;

import com.tencent.ibg.ipick.logic.base.database.dao.impl.BaseAppDaoImpl;
import com.tencent.ibg.ipick.logic.feeds.database.dao.FeedsPraiseDao;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsMomentInfo;

import java.io.Serializable;

public class FeedsMomentInfoDaoImpl extends BaseAppDaoImpl<FeedsMomentInfo, Serializable> implements FeedsPraiseDao {
}
