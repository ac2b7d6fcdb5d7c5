package com.tencent.ibg.ipick.logic.party.database.daomanager;

import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;

/**
 * Declared over the raw AppDaoManager type, so results come back untyped and callers cast.
 */
public interface RecentUserDaoManager extends AppDaoManager {
}
