/*
 * Joins the ORM base DAO implementation with the app DAO interface, so a concrete DAO only has to
 * name its module type and key type.
 */
package com.tencent.ibg.ipick.logic.base.database.dao.impl;

import com.tencent.ibg.commonlogic.database.orm.BaseDaoImpl;
import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;

import java.io.Serializable;

public class BaseAppDaoImpl<T extends BaseAppModule, PK extends Serializable> extends BaseDaoImpl<T, PK> implements AppGenericDao<T, PK> {
}
