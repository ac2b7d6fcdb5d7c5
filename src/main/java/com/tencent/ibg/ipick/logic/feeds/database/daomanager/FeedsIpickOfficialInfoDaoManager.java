/*
 * Declares the manager contract for FeedsIpickOfficialInfo records: AppDaoManager's operations
 * keyed by Serializable, with nothing added.
 */
package com.tencent.ibg.ipick.logic.feeds.database.daomanager;

import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsIpickOfficialInfo;

import java.io.Serializable;

public interface FeedsIpickOfficialInfoDaoManager extends AppDaoManager<FeedsIpickOfficialInfo, Serializable> {
}
