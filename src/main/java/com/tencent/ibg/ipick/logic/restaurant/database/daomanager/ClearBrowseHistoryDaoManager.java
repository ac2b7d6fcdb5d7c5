package com.tencent.ibg.ipick.logic.restaurant.database.daomanager;

import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;
import com.tencent.ibg.ipick.logic.restaurant.database.module.ClearBrowseHistory;

import java.io.Serializable;

/**
 * Manager contract for ClearBrowseHistory; it adds nothing beyond AppDaoManager with a Serializable key.
 */
public interface ClearBrowseHistoryDaoManager extends AppDaoManager<ClearBrowseHistory, Serializable> {
}
