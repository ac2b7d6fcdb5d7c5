/*
 * Manager-level contract for ModuleListItem with String keys, covering saving, caching, reading
 * and deleting all items of one list id. Save and delete take a flag that either runs the database
 * work immediately or hands it to a background task.
 */
package com.tencent.ibg.businesslogic.modulelist.database.daomanager;

import com.tencent.ibg.businesslogic.base.database.daomanager.BaseBusinessDaoManager;
import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleListItem;

import java.util.List;

public interface ModuleListItemDaoManager extends BaseBusinessDaoManager<ModuleListItem,String> {
    void saveListItems(int listId, List<ModuleListItem> modulelistItems, boolean reffreshAtFirst, boolean enableSharedPreferences);

    void saveCacheListItems(int listId, List<ModuleListItem> modulelistItems);

    List<ModuleListItem> findListItems(int listId);

    /**
     * 给定modulelist id删除其下所有的module list item
     * @param listId 要被删除的modulelist id
     * @param enableThread 是否要开启线程
     * @return 删除几条记录
     */
    int deleteListItems(int listId, boolean enableThread);
}
