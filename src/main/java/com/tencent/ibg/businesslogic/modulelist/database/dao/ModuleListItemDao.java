/*
 * Declares the data-access contract for ModuleListItem records, adding nothing to the base
 * business DAO with Serializable keys.
 */
package com.tencent.ibg.businesslogic.modulelist.database.dao;

import com.tencent.ibg.businesslogic.base.database.dao.BaseBusinessDao;
import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleListItem;

import java.io.Serializable;

public interface ModuleListItemDao extends BaseBusinessDao<ModuleListItem, Serializable> {

}
