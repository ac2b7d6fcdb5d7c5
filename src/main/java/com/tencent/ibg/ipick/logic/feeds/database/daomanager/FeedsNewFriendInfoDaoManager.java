package com.tencent.ibg.ipick.logic.feeds.database.daomanager;

import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsNewFriendInfo;

import java.io.Serializable;

/**
 * Manager contract for FeedsNewFriendInfo; it adds nothing beyond AppDaoManager with a Serializable key.
 */
public interface FeedsNewFriendInfoDaoManager  extends AppDaoManager<FeedsNewFriendInfo, Serializable> {
}
