/*
 * Narrows the business DAO contract to app modules that derive from BaseAppModule, with any
 * Serializable primary-key type.
 */
package com.tencent.ibg.ipick.logic.base.database.dao;

import com.tencent.ibg.businesslogic.base.database.dao.BaseBusinessDao;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;

import java.io.Serializable;

public interface AppGenericDao<T extends BaseAppModule, PK extends Serializable> extends BaseBusinessDao<T, PK> {
}
