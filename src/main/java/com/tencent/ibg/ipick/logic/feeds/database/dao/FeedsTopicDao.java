package com.tencent.ibg.ipick.logic.feeds.database.dao;

import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsNewFriendInfo;

import java.io.Serializable;

/**
 * Types AppGenericDao to FeedsNewFriendInfo entities with Serializable keys; it adds nothing
 * beyond the inherited operations.
 */
public interface FeedsTopicDao extends AppGenericDao<FeedsNewFriendInfo, Serializable> {

}
