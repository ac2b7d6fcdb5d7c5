/*
 * Declares the manager contract for FeedsMomentInfo records: AppDaoManager's operations keyed by
 * Serializable, with nothing added.
 */
package com.tencent.ibg.ipick.logic.feeds.database.daomanager;

import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsMomentInfo;

import java.io.Serializable;

public interface FeedsMomentInfoDaoManager extends AppDaoManager<FeedsMomentInfo, Serializable> {
}
