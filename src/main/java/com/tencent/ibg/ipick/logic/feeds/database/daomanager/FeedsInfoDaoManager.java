/*
 * Declares the manager contract for FeedsInfo records, exactly AppDaoManager's operations keyed by
 * Serializable, implemented by FeedsInfoDaoManagerImpl.
 */
package com.tencent.ibg.ipick.logic.feeds.database.daomanager;

import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsInfo;

import java.io.Serializable;

public interface FeedsInfoDaoManager extends AppDaoManager<FeedsInfo, Serializable> {
}
