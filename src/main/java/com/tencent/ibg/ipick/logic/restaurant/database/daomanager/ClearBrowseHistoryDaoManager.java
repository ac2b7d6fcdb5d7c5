package com.tencent.ibg.ipick.logic.restaurant.database.daomanager;

import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;

/**
 * Extends raw AppDaoManager, so the entity type is bound only in ClearBrowseHistoryDaoManagerImpl.
 */
public interface ClearBrowseHistoryDaoManager extends AppDaoManager {
}
