/*
 * Keeps ordered lists of business modules under string keys: one ModuleListInfo per list, plus
 * ModuleListItem rows that point to each module by its DAO manager key and its position. Reads
 * build a ModuleList from both. Saves and appends rebuild item orders and hand the modules
 * themselves to the common batch save, while filters work on loaded lists only. Completions given
 * to listener are posted to handler, which calls the operation's ModuleListCallback.
 */
package com.tencent.ibg.businesslogic.modulelist.logic.impl;

import android.os.Handler;

import com.tencent.ibg.businesslogic.base.database.module.BaseBusinessDBModule;
import com.tencent.ibg.businesslogic.modulelist.database.daomanager.ModuleListInfoDaoManager;
import com.tencent.ibg.businesslogic.modulelist.database.daomanager.ModuleListItemDaoManager;
import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleListInfo;
import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleListItem;
import com.tencent.ibg.businesslogic.modulelist.logic.ModuleListLogicManager;
import com.tencent.ibg.businesslogic.manager.BusinessDaoManagerPortal;
import com.tencent.ibg.common.DateUtil;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.concurrent.RunnableCallback;
import com.tencent.ibg.commonlogic.exception.DaoManagerException;
import com.tencent.ibg.commonlogic.base.BaseLogic;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ModuleListLogicManagerImpl extends BaseLogic implements ModuleListLogicManager
{

    /**
     * Both DAO managers are fetched once from the portal in the constructor and are not refreshed
     * afterwards.
     */
    ModuleListInfoDaoManager infoDaoManager = null;

    ModuleListItemDaoManager itemDaoManager = null;

    /**
     * Receives RunnableCallback completions and forwards them to handler as messages.
     */
    RunnableCallback         listener       = new ModuleListOperationListener(this);

    /**
     * Built through Handler's no-argument constructor, so the thread that creates this manager
     * needs a Looper, and messages are handled on that thread.
     */
    Handler                  handler        = new ModuleListHandler(this);

    public ModuleListLogicManagerImpl()
    {

        infoDaoManager = BusinessDaoManagerPortal.getInstance().getModuleListInfoDaoManager();
        itemDaoManager = BusinessDaoManagerPortal.getInstance().getModuleListItemDaoManager();
    }

    /**
     * Never returns null. An empty key, or a key with no stored info, yields new
     * ModuleList(listKey); otherwise the info is combined with the items stored under its list id.
     */
    @Override
    public ModuleList getModuleList(String listKey)
    {
        ModuleList result = null;
        if (!StringUtil.isEmpty(listKey)) {
            ModuleListInfo info = findModuleListInfo(listKey);
            if (info != null) {
                List<ModuleListItem> listItems = itemDaoManager.findListItems(info.getmListId());
                result = new ModuleList(info, listItems);
            }
        }
        if (result == null) {
            result = new ModuleList(listKey);
        }
        return result;
    }

    /**
     * Wraps the module in a one-element list for withoutModules; nothing is written.
     */
    @Override
    public ModuleList withoutModule(String listKey, BaseBusinessDBModule module)
    {
        List<BaseBusinessDBModule> modules = new ArrayList<BaseBusinessDBModule>();
        modules.add(module);
        return withoutModules(listKey, modules);
    }

    /**
     * Replaces the list's items with modules in the given order, creating the info first if it is
     * absent. Returns null for an empty key, and an empty ModuleList for the key if the info still
     * lacks a positive list id.
     */
    @Override
    public ModuleList saveModuleList(String listKey, List<BaseBusinessDBModule> modules)
    {
        ModuleList result = null;

        if (StringUtil.isEmpty(listKey)) {
            Logger.warn("ModuleListLogicManagerImpl", "saveModuleList with empty listKey");
        } else {
            Logger.beginTiming("saveModuleList");
            ModuleListInfo info = findModuleListInfo(listKey);
            Logger.addTimingSplit("saveModuleList", "getModuleListInfo");
            // info 为空创建
            if (info == null) {
                // A new info gets a createdate extra and is saved with false as the flag; the
                // branch below only runs if the info carries a positive list id after this save.
                info = new ModuleListInfo(listKey);
                info.setExtraProperty("createdate", DateUtil.format(new Date()));
                infoDaoManager.createOrUpdateModuleListInfo(info, false);
            }

            Logger.addTimingSplit("saveModuleList", "createModuleList");
            // info已经存在的情况下，更新info，添加item，添加module

            if (info != null && info.getmListId() > 0) {

                int listID = info.getmListId();

                // Both existing and new lists get a fresh last timestamp before their items are
                // rewritten.
                info.setmLastTimeStamp(new Date());
                infoDaoManager.createOrUpdateModuleListInfo(info, true);
                Logger.addTimingSplit("saveModuleList", "updateModuleList");

                List<ModuleListItem> listItems = new ArrayList<ModuleListItem>();
                // modules must not be null; item i gets order i, so three modules get orders 0, 1
                // and 2.
                for (int i = 0; i < modules.size(); i++) {

                    BaseBusinessDBModule module = modules.get(i);
                    BusinessDaoManagerPortal daoPortal = BusinessDaoManagerPortal.getInstance();
                    String daoManagerKey = daoPortal.getClassName(module.daoManagerClass());
                    ModuleListItem item = new ModuleListItem(module, listID, daoManagerKey);
                    item.setmOrder(i);
                    listItems.add(item);
                }
                Logger.addTimingSplit("saveModuleList", "prepareListItems");
                itemDaoManager.saveListItems(listID, listItems, true, true);
                Logger.addTimingSplit("saveModuleList", "saveListItems");
                // The items are saved before the modules they point to. The modules go through the
                // common batch save with onlyCache true, which in BaseBusinessDaoManagerImpl
                // caches them and queues the database write as a ModulesSaveTask.
                infoDaoManager.createOrUpdateModulesCommon(modules, true, true, true);

                Logger.addTimingSplit("saveModuleList", "createOrUpdateModulesCommon");
                result = new ModuleList(info, listItems);

                Logger.endTiming("saveModuleList");

            } else {
                result = new ModuleList(listKey);
            }

        }
        return result;

    }

    /**
     * Deletes the items before the info row, so if deleteByPK throws DaoManagerException the items
     * are already gone and false is returned. An unknown key also returns false.
     */
    @Override
    public boolean deleteModuleList(String listKey)
    {
        ModuleListInfo info = findModuleListInfo(listKey);
        if (info != null) {
            int listID = info.getmListId();
            itemDaoManager.deleteListItems(listID, true);
            try {
                infoDaoManager.deleteByPK(listID);
                return true;
            } catch (DaoManagerException e) {
                Logger.error("ModuleListLogicManagerImpl", "DaoManagerException", e);
            }
        }
        return false;
    }

    /**
     * Appends modules to the end of an existing list, first dropping any earlier items for the
     * same modules so each one appears once, at its new position. Returns null when the key has no
     * info, and the stored list when modules is null or empty.
     */
    public ModuleList pushModulesAtLast(String listKey, List<BaseBusinessDBModule> modules)
    {
        ModuleList result = null;
        Logger.beginTiming("pushModulesAtLast");

        ModuleListInfo info = findModuleListInfo(listKey);
        if (info == null) {
            Logger.warn("ModuleListLogicManagerImpl",
                     String.format("pushModulesAtLast to null ModuleList with listKey:%s, return null", listKey));
        } else {

            // handle data
            if (modules == null || modules.size() == 0) {
                result = getModuleList(listKey);
            } else {
                List<ModuleListItem> allListItems = new ArrayList<ModuleListItem>();
                List<ModuleListItem> listItems = new ArrayList<ModuleListItem>();
                List<ModuleListItem> oldListItems = itemDaoManager.findListItems(info.getmListId());
                Logger.addTimingSplit("pushModulesAtLast", "findOldListItems");

                List<ModuleListItem> newListItems = removeRepeatModules(oldListItems, modules);
                Logger.addTimingSplit("pushModulesAtLast", "removeRepeatModules");

                // Orders continue after the last surviving item. With old items A(0), B(1), C(2),
                // pushing B and D leaves A(0) and C(2), so B gets 3 and D gets 4. With no
                // survivors the base is modules.size(), so pushing two modules gives orders 3 and
                // 4.
                int order = modules.size();
                if (newListItems.size() > 0) {
                    ModuleListItem lastItem = newListItems.get(newListItems.size() - 1);
                    order = lastItem.getmOrder();
                }

                int listID = info.getmListId();
                // save list and update list info

                if (newListItems.size() > 0) {
                    allListItems.addAll(newListItems);

                }

                int j = 0;
                for (BaseBusinessDBModule module : modules) {
                    BusinessDaoManagerPortal daoPortal = BusinessDaoManagerPortal.getInstance();
                    String daoManagerKey = daoPortal.getClassName(module.daoManagerClass());
                    ModuleListItem item = new ModuleListItem(module, listID, daoManagerKey);
                    item.setmOrder(order + 1 + j);

                    listItems.add(item);

                    j++;
                }
                allListItems.addAll(listItems);

                Logger.addTimingSplit("pushModulesAtLast", "addListItems");
                // The cache gets the full combined list, but only the new items are written
                // through createOrUpdateModules.
                itemDaoManager.saveCacheListItems(listID, allListItems);
                // A DaoManagerException here is only logged; the info and the modules are still
                // saved and the combined list is returned.
                try {
                    itemDaoManager.createOrUpdateModules(listItems, true, true, true);
                } catch (DaoManagerException e1) {
                    Logger.error("ModuleListLogicManagerImpl", "pushModulesAtLast saveModuleListItrems DaoManagerException",
                             e1);
                }

                Logger.addTimingSplit("pushModulesAtLast", "saveListItems");
                info.setmLastTimeStamp(new Date());
                infoDaoManager.createOrUpdateModuleListInfo(info, true);
                Logger.addTimingSplit("pushModulesAtLast", "updateModuleListInfo");
                infoDaoManager.createOrUpdateModulesCommon(modules, true, true, true);
                Logger.addTimingSplit("pushModulesAtLast", "saveModuleList");

                Logger.endTiming("pushModulesAtLast");

                result = new ModuleList(info, allListItems);
            }
        }
        return result;
    }

    /**
     * Filters the stored list in memory, dropping the items for any given module; nothing is
     * written, so the stored list keeps them.
     */
    public ModuleList withoutModules(String listKey, List<BaseBusinessDBModule> modules)
    {
        ModuleList result = getModuleList(listKey);
        List<ModuleListItem> listItems = removeRepeatModules(result.getmModuleListItems(), modules);
        result.setmModuleListItems(listItems);
        return result;
    }

    /**
     * Returns whatever findByListKey gives; every caller here treats null as meaning no such list.
     */
    public ModuleListInfo findModuleListInfo(String listKey)
    {
        return infoDaoManager.findByListKey(listKey);
    }

    /**
     * Keeps, in their original order, the old items that match none of the modules by isModule;
     * null old items are dropped and null modules are ignored. For example, items A, null, B, C
     * with modules B and null give A, C. The cost is the number of old items times the number of
     * modules.
     */
    protected List<ModuleListItem> removeRepeatModules(List<ModuleListItem> oldListItems,
                                                       List<BaseBusinessDBModule> modules)
    {
        List<ModuleListItem> result = new ArrayList<ModuleListItem>();
        for (int i = 0; i < oldListItems.size(); i++) {
            ModuleListItem oldListItem = oldListItems.get(i);
            if (oldListItem == null) {
                continue;
            }

            boolean findIt = false;
            for (int j = 0; j < modules.size(); j++) {
                BaseBusinessDBModule module = modules.get(j);

                if (module == null) {
                    continue;
                }

                if (oldListItem.isModule(module)) {
                    findIt = true;
                    break;
                }

            }
            if (findIt == false) {
                result.add(oldListItem);
            } else {
                Logger.debug("ModuleListLogicManagerImpl",
                         String.format("module(%s) with pk %s repeat in list", oldListItem.getClass().getSimpleName(),
                                       oldListItem.getmItemPK(), oldListItem.getmItemDaoClass()));
            }
        }

        return result;

    }

}
