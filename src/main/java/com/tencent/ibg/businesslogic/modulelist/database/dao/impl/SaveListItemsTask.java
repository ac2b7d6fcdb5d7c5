/*
 * Background task queued by ModuleListItemDaoImpl.saveListItems. It optionally clears a list's
 * stored items and then writes the new ones through the same DAO. The delete must come first so
 * the freshly saved rows are not removed.
 */
package com.tencent.ibg.businesslogic.modulelist.database.dao.impl;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.commonlogic.concurrent.ExecutorServiceRunnableDao;
import com.tencent.ibg.commonlogic.exception.DaoException;

import java.util.List;

class SaveListItemsTask extends ExecutorServiceRunnableDao {
    final ModuleListItemDaoImpl dao;
    final boolean deleteFirst;
    final int listId;
    final List items;

    SaveListItemsTask(ModuleListItemDaoImpl dao, boolean deleteFirst, int listId, List items) {
        this.dao = dao;
        this.deleteFirst = deleteFirst;
        this.listId = listId;
        this.items = items;
    }

    @Override
    public void run() {
        Logger.debug("saveListItems", "save list items in thread");
        // Both steps share one try, so a DaoException from the delete skips the write, and either
        // failure is only logged.
        try {
            if (deleteFirst) {
                dao.deleteListItems(listId);
            }

            dao.createOrUpdateModules(items);
        } catch (DaoException e) {
            Logger.error(ModuleListItemDaoImpl.TAG, e.getMessage());
        }
        Logger.debug("saveListItems", "save list items in thread end");
    }
}
