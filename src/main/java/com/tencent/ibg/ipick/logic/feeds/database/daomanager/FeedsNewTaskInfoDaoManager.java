/*
 * Declares the manager contract for FeedsNewTaskInfo records: AppDaoManager's operations keyed by
 * Serializable, with nothing added.
 */
package com.tencent.ibg.ipick.logic.feeds.database.daomanager;

import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsNewTaskInfo;

import java.io.Serializable;

public interface FeedsNewTaskInfoDaoManager extends AppDaoManager<FeedsNewTaskInfo, Serializable> {
}
