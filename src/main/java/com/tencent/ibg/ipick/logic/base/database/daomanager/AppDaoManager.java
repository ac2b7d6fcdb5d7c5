/*
 * Narrows the business DAO manager contract to BaseAppModule records keyed by a Serializable
 * value, and adds no methods.
 */
package com.tencent.ibg.ipick.logic.base.database.daomanager;

import com.tencent.ibg.businesslogic.base.database.daomanager.BaseBusinessDaoManager;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;

import java.io.Serializable;

public interface AppDaoManager<T extends BaseAppModule, PK extends Serializable> extends BaseBusinessDaoManager<T, PK> {
}
