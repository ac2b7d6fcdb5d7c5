/*
 * Extends AppDaoManager as a raw type, fixing no entity or key type.
 */
package com.tencent.ibg.ipick.logic.feeds.database.daomanager;

import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;

public interface FeedsPraiseUserInfoDaoManager extends AppDaoManager{
}
