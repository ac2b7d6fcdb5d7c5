/*
 * Extends the library's module-list contract with page-based and flag-based loading, a stored
 * total count, and removal of a single module. ModuleListLogicManager implements it.
 */
package com.tencent.ibg.ipick.logic.base.logicmanager;

import com.tencent.ibg.businesslogic.base.database.module.BaseBusinessDBModule;
import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;

import java.util.List;

public interface ModuleListManager extends com.tencent.ibg.businesslogic.modulelist.logic.ModuleListLogicManager {

    public abstract void loadByFlag(List<BaseBusinessDBModule> list,
                                       String moduleListId, int flag);

    public abstract void loadWithoutTotal(List<BaseBusinessDBModule> list,
                                             String moduleListId, int page);

    public abstract void loadWithTotal(List<BaseBusinessDBModule> list,
                                         String moduleListId, int page, int totalNum);


    public abstract int getTotalNum(String moduleListId);

    /**
     * Returns the list as saved after the removal.
     */
    public abstract ModuleList removeFromModuleList(String moduleListId, BaseBusinessDBModule module);
}
