/*
 * Stores paged server lists as module lists, together with a small info record per list.
 * loadWithTotal and loadByFlag either replace a list or append to it. saveListInfo keeps the
 * current page, the creation date and the total count as extra properties. getTotalNum reads that
 * count back, and removeFromModuleList rewrites a list without one module.
 */
package com.tencent.ibg.ipick.logic.base.logicmanager;

import com.tencent.ibg.businesslogic.base.database.module.BaseBusinessDBModule;
import com.tencent.ibg.businesslogic.manager.BusinessDaoManagerPortal;
import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleListInfo;
import com.tencent.ibg.businesslogic.modulelist.logic.impl.ModuleListLogicManagerImpl;
import com.tencent.ibg.common.DateUtil;
import com.tencent.ibg.common.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ModuleListLogicManager extends ModuleListLogicManagerImpl implements ModuleListManager {

    @Override
    public void loadByFlag(List<BaseBusinessDBModule> list, String moduleListId, int flag) {

        // A refresh replaces the list and an older-page load appends to it. FLAG_NEWER and any
        // unknown flag change nothing, and this path never updates the list info.
        switch (flag) {
            case TimeListParam.FLAG_REFRESH:
                saveModuleList(moduleListId, list);
                break;
            case TimeListParam.FLAG_NEWER:
                break;
            case TimeListParam.FLAG_OLDER:
                pushModulesAtLast(moduleListId, list);  // 拉取加载更多
                break;
        }
    }

    @Override
    public void loadWithoutTotal(List<BaseBusinessDBModule> list,
                                    String moduleListId, int page) {
        // Passing -1 tells saveListInfo to leave any stored total untouched.
        loadWithTotal(list, moduleListId, page, -1);
    }

    @Override
    public void loadWithTotal(List<BaseBusinessDBModule> list,
                                String moduleListId, int page, int totalNum) {

        saveListInfo(moduleListId, page, totalNum);
        // Pages 0 and 1 both count as the first page and replace the list, while page 2 and later
        // append. Example: page 1 with 20 items stores exactly those 20, and page 2 then adds its
        // items after them.
        if (page < 2)
            saveModuleList(moduleListId, list); // 替换 ModuleList
        else
            pushModulesAtLast(moduleListId, list);// 拉取更多
    }

    @Override
    public int getTotalNum(String moduleListId) {

        // Returns 0 when no info record or no total is stored. A stored total that is not numeric
        // makes Integer.valueOf throw NumberFormatException.
        int totalNum = 0;
        ModuleListInfo moduleListInfo = findModuleListInfo(moduleListId);
        if (moduleListInfo != null) {
            String totalNumValue = moduleListInfo.getExtraProperty("totalnum");
            if (!StringUtil.isEmpty(totalNumValue))
                totalNum = Integer.valueOf(totalNumValue);
        }
        return totalNum;
    }

    /**
     * Saves the list again without the entries of the module's class and key, and returns it.
     */
    @Override
    public ModuleList removeFromModuleList(String moduleListId, BaseBusinessDBModule module) {
        ModuleList moduleList = getModuleList(moduleListId);
        List<BaseBusinessDBModule> remaining = new ArrayList<BaseBusinessDBModule>();
        for (int i = 0; i < moduleList.size(); i++) {
            BaseBusinessDBModule item = moduleList.get(i);
            // Matches on the exact runtime class and an equal modulePK, so a subclass instance
            // with the same key is kept. Null entries are dropped as well.
            if (item != null && !(item.getClass() == module.getClass() && item.modulePK().equals(module.modulePK()))) {
                remaining.add(item);
            }
        }
        return saveModuleList(moduleListId, remaining);
    }

    /**
     * The creation date is set only when the info record is first created, so later saves keep it.
     * The record is then written with createOrUpdate.
     */
    protected void saveListInfo(String moduleListId, int page, int totalNum) {

        ModuleListInfo moduleListInfo = findModuleListInfo(moduleListId);
        if (moduleListInfo == null) {
            moduleListInfo = new ModuleListInfo(moduleListId);
            moduleListInfo.setExtraProperty("createdate", DateUtil.format(new Date()));
        }
        moduleListInfo.setExtraProperty("currentpage", String.valueOf(page));

        // A total of -1 keeps the previous total, so pages loaded without a total do not erase it.
        if (totalNum != -1)
            moduleListInfo.setExtraProperty("totalnum",
                    String.valueOf(totalNum));

        BusinessDaoManagerPortal
                .getInstance()
                .getModuleListInfoDaoManager()
                .createOrUpdateModuleListInfo(moduleListInfo, false);
    }

}
