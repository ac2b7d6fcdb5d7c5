package com.tencent.ibg.ipick.logic.base.database.module;

import com.tencent.ibg.businesslogic.base.database.module.BaseBusinessDBModuleWithID;

/**
 * Common base for app database entities. It adds nothing to BaseBusinessDBModuleWithID.
 */
public abstract class BaseAppModule extends BaseBusinessDBModuleWithID {
}
