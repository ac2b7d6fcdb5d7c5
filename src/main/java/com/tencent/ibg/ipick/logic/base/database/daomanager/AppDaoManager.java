package com.tencent.ibg.ipick.logic.base.database.daomanager;

import com.tencent.ibg.businesslogic.base.database.daomanager.BaseBusinessDaoManager;

/**
 * App-level DAO manager marker. It adds nothing to BaseBusinessDaoManager.
 */
public interface AppDaoManager extends BaseBusinessDaoManager {
}
