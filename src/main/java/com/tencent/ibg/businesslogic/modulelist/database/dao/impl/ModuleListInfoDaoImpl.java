/*
 * Looks up single ModuleListInfo rows by their "id" or "key" column through the base DAO's
 * first-match query. Both lookups catch DaoException, log it under TAG and return null. Callers
 * therefore get null both when no row matches and when the query failed, and cannot tell the two
 * apart.
 */
package com.tencent.ibg.businesslogic.modulelist.database.dao.impl;

import com.tencent.ibg.businesslogic.base.database.dao.impl.BaseBusinessDaoImpl;
import com.tencent.ibg.businesslogic.modulelist.database.dao.ModuleListInfoDao;
import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleListInfo;
import com.tencent.ibg.commonlogic.exception.DaoException;
import com.tencent.ibg.common.Logger;

import java.io.Serializable;

public class ModuleListInfoDaoImpl extends BaseBusinessDaoImpl<ModuleListInfo,Serializable> implements ModuleListInfoDao{
    private final static String TAG = "ModuleListInfoDao";
    public ModuleListInfo findByListId(int listId) {
        ModuleListInfo ret = null;

        try {
            // ret keeps its null start value if the query throws, so the logged failure surfaces
            // to the caller only as a missing row.
            ret = super.findFirstByColumn("id", listId);
        } catch (DaoException e) {
            Logger.error(TAG, String.format("findByListId(%d) DaoException", listId), e);
        }

        return ret;
    }
    public ModuleListInfo findByListKey(String listKey) {
        ModuleListInfo ret = null;

        try {
            ret = super.findFirstByColumn("key", listKey);
        } catch (DaoException e) {
            Logger.error(TAG, String.format("findByListKey(%s) DaoException", listKey), e);
        }

        return ret;
    }
}
