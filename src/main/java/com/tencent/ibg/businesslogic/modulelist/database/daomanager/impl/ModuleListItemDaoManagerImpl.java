/*
 * Manages ModuleListItem rows with a CacheManager layer in front of the DAO, storing each list's
 * items under "modulelistitems-<listId>". Reads check the cache first and fill it from the
 * database on a miss. Saves and deletes change the cache at once. They then either reach the
 * database on the calling thread or queue a ModuleListItemSaveTask or ModuleListItemDeleteTask on
 * RunnableTable. Because the cache changes before queued database work runs, readers see the new
 * data immediately even if the background write later fails.
 */
package com.tencent.ibg.businesslogic.modulelist.database.daomanager.impl;

import com.tencent.ibg.businesslogic.base.database.dao.BaseBusinessDao;
import com.tencent.ibg.businesslogic.base.database.daomanager.impl.BaseBusinessDaoManagerImpl;
import com.tencent.ibg.businesslogic.manager.BusinessDaoPortal;
import com.tencent.ibg.businesslogic.modulelist.database.daomanager.ModuleListItemDaoManager;
import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleListItem;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.commonlogic.concurrent.RunnableTable;
import com.tencent.ibg.commonlogic.exception.DaoException;
import com.tencent.ibg.foundation.cache.CacheManager;

import java.util.List;

public class ModuleListItemDaoManagerImpl extends BaseBusinessDaoManagerImpl<ModuleListItem,String>
        implements ModuleListItemDaoManager {
    private static final String TAG = "ModuleListItemDaoManagerImpl";

    @Override
    protected BaseBusinessDao<?,?> businessGenericDao() {
        return BusinessDaoPortal.getInstance().getModuleListItemDao();
    }

    @Override
    public List<ModuleListItem> findListItems(int listId) {
        // A cache hit returns the cached list object directly, without touching the database.
        List<ModuleListItem> ret = getCacheListItems(listId);

        if (ret == null) {
            try {
                ret = genericDao.findByColumn("list_id", listId);
            } catch (DaoException e) {
                Logger.error(TAG, "findListItems DaoException", e);
            }

            // If the query threw, ret is still null and saveCacheListItems stores nothing, so the
            // next call goes to the database again instead of reusing a failure.
            saveCacheListItems(listId, ret);
        }

        return ret;
    }

    @Override
    public void saveListItems(final int listId, final List<ModuleListItem> items, final boolean deleteFirst,
                              final boolean enableSharedPre) {
        if (deleteFirst) {
            // The delete here always runs on the calling thread (false), clearing both cache and
            // rows before the new items are cached, whatever enableSharedPre says.
            deleteListItems(listId, false);
        }

        saveCacheListItems(listId, items);

        if (enableSharedPre) {
            // Queued path: the method returns before any row is written, while the cache already
            // holds items.
            RunnableTable.getInstance().add(new ModuleListItemSaveTask(this, listId, items, deleteFirst));
        } else {
            saveListItemsOperation(listId, items, deleteFirst);
        }
    }
    protected void saveListItemsOperation(final int listId, final List<ModuleListItem> items, final boolean deleteFirst) {
        try {
            // Items are written with both true flags passed to the DAO; a DaoException is logged
            // with the list id and the save is abandoned.
            genericDao.createOrUpdateModules(items, true, true);
        } catch (DaoException e) {
            Logger.error(TAG, String.format("saveListItems DaoException with listId: %d", listId), e);
        }
    }

    @Override
    public int deleteListItems(int listId, boolean enableSharedPre) {
        // Stays -1 when the delete is queued, because no row count exists yet;
        // deleteListItemsOperation also returns -1 on failure.
        int ret = -1;
        // The cache entry goes first so later reads fall through to the database rather than
        // returning removed items.
        deleteCacheListItems(listId);

        if (enableSharedPre) {
            RunnableTable.getInstance().add(new ModuleListItemDeleteTask(this, listId));
        } else {
            ret = deleteListItemsOperation(listId);
        }
        return ret;
    }
    /**
     * Package-private so ModuleListItemDeleteTask can run it on a background thread.
     */
    final int deleteListItemsOperation(int listId) {
        int ret = -1;

        try {
            ret = genericDao.deleteByColumn("list_id", listId);
        } catch (DaoException e) {
            Logger.error(TAG, String.format("deleteListItems DaoException with listId: %d", listId), e);
        }
        return ret;
    }

    private String getListItemsCacheKey(int listId) {
        // For listId 42 the key is "modulelistitems-42".
        return String.format("modulelistitems-%s", String.valueOf(listId));
    }

    /**
     * 给定模块列表 id 将 items 放到 cache 中
     * @param listId
     * @param items
     */
    @Override
    public void saveCacheListItems(int listId, List<ModuleListItem> items) {
        // A null list is not stored, which keeps a null from getCacheListItems meaning a cache
        // miss.
        if (items != null) {
            String key = getListItemsCacheKey(listId);
            CacheManager.getInstance().put(items, key);
        }
    }
    /**
     * 根据已给定的模块列表 id 获取响应的模块列表条目列表
     * @param listId
     * @return 模块列表条目列表
     */
    public List<ModuleListItem> getCacheListItems(int listId) {
        String key = getListItemsCacheKey(listId);
        // The cast assumes the value under this key is a ModuleListItem list, as
        // saveCacheListItems stores there.
        return (List<ModuleListItem>) CacheManager.getInstance().get(key);
    }

    public boolean deleteCacheListItems(int listId) {
        String key = getListItemsCacheKey(listId);
        return CacheManager.getInstance().remove(key);
    }
}
