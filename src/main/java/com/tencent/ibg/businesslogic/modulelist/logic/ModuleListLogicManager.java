/*
 * Contract for stored lists of business modules under a string list key: read a list, filter
 * modules out of it, replace its whole contents and delete it.
 */
package com.tencent.ibg.businesslogic.modulelist.logic;

import com.tencent.ibg.businesslogic.base.database.module.BaseBusinessDBModule;
import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;

import java.util.List;

public interface ModuleListLogicManager
{
    ModuleList getModuleList(String listKey);

    ModuleList withoutModule(String listKey, BaseBusinessDBModule module);

    ModuleList saveModuleList(String listKey, List<BaseBusinessDBModule> modules);

    boolean deleteModuleList(String listKey);
}
