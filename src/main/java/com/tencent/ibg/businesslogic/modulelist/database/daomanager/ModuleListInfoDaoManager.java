/*
 * Manager-level contract for ModuleListInfo with Integer keys, adding a lookup by list key and a
 * create-or-update call with a renew flag.
 */
package com.tencent.ibg.businesslogic.modulelist.database.daomanager;

import com.tencent.ibg.businesslogic.base.database.daomanager.BaseBusinessDaoManager;
import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleListInfo;

public interface ModuleListInfoDaoManager extends BaseBusinessDaoManager<ModuleListInfo,Integer> {
    public ModuleListInfo findByListKey(String key);

    ModuleListInfo createOrUpdateModuleListInfo(ModuleListInfo moduleListInfo, boolean renew);
}
