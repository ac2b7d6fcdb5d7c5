/*
 * Manages ModuleListInfo rows through the DAO supplied by BusinessDaoPortal, offering lookups by
 * id and by key plus create-or-update. Each of the three methods catches its DAO or manager
 * exception, logs it under TAG and returns null. A null result therefore means either that nothing
 * matched or that the operation failed. Callers must handle null in both cases.
 */
package com.tencent.ibg.businesslogic.modulelist.database.daomanager.impl;

import com.tencent.ibg.businesslogic.base.database.dao.BaseBusinessDao;
import com.tencent.ibg.businesslogic.base.database.daomanager.impl.BaseBusinessDaoManagerImpl;
import com.tencent.ibg.businesslogic.manager.BusinessDaoPortal;
import com.tencent.ibg.businesslogic.modulelist.database.daomanager.ModuleListInfoDaoManager;
import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleListInfo;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.commonlogic.exception.DaoException;
import com.tencent.ibg.commonlogic.exception.DaoManagerException;

public class ModuleListInfoDaoManagerImpl extends BaseBusinessDaoManagerImpl<ModuleListInfo,Integer>
        implements ModuleListInfoDaoManager {
    private static final String TAG = "ModuleListInfoDaoManagerImpl";

    @Override
    protected BaseBusinessDao<?,?> businessGenericDao() {
        // Supplies the DAO for the base manager, taken from the shared BusinessDaoPortal instance.
        return BusinessDaoPortal.getInstance().getModuleListInfoDao();
    }

    /**
     * 根据已给定的模块列表 id 获取响应的模块列表信息
     * @param listId
     * @return 模块列表信息
     */
    public ModuleListInfo findByListId(int listId) {
        ModuleListInfo ret = null;
        try {
            // Matches the "id" column against listId and returns the first hit, or null when there
            // is none or the query throws.
            ret = genericDao.findFirstByColumn("id", listId);
        } catch (DaoException e) {
            Logger.error(TAG, String.format("findByListId width listId: %d", listId), e);
        }

        return ret;
    }

    @Override
    public ModuleListInfo findByListKey(String listKey) {
        ModuleListInfo ret = null;

        try {
            // Same first-match pattern as findByListId, but on the "key" column.
            ret = genericDao.findFirstByColumn("key", listKey);
        } catch (DaoException e) {
            Logger.error(TAG, String.format("findByListKey width listKey: %s", listKey), e);
        }

        return ret;
    }

    @Override
    public ModuleListInfo createOrUpdateModuleListInfo(ModuleListInfo moduleListInfo, boolean renew) {
        ModuleListInfo ret = null;
        try {
            // The two true flags and renew are passed unchanged to the base manager's
            // createOrUpdateModule. A DaoManagerException leaves ret null after the list key is
            // logged.
            ret = createOrUpdateModule(moduleListInfo, true, true, renew);
        } catch (DaoManagerException e) {
            Logger.error(TAG, String.format("createOrUpdateModuleListInfo DaoManagerException with listKey: %s",
                    moduleListInfo.getmListKey()), e);
        }

        return ret;
    }
}
