/*
 * Gives FeedsNewFriendInfo records a DAO by parameterizing BaseAppDaoImpl with a Serializable key;
 * it adds no members and is typed as FeedsTopicDao.
 */
package com.tencent.ibg.ipick.logic.feeds.database.dao.impl;

import com.tencent.ibg.ipick.logic.base.database.dao.impl.BaseAppDaoImpl;
import com.tencent.ibg.ipick.logic.feeds.database.dao.FeedsTopicDao;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsNewFriendInfo;

import java.io.Serializable;

public class FeedsNewFriendInfoDaoImpl extends BaseAppDaoImpl<FeedsNewFriendInfo, Serializable> implements FeedsTopicDao {
}
