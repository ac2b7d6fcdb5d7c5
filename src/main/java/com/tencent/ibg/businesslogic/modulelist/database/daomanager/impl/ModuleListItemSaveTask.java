/*
 * Background task queued by ModuleListItemDaoManagerImpl.saveListItems that writes one list's
 * items through saveListItemsOperation. The list is held by reference, so whatever it contains
 * when run executes is what gets saved.
 */
package com.tencent.ibg.businesslogic.modulelist.database.daomanager.impl;

import com.tencent.ibg.commonlogic.concurrent.ExecutorServiceRunnable;

import java.util.List;

class ModuleListItemSaveTask extends ExecutorServiceRunnable {
    final ModuleListItemDaoManagerImpl manager;
    final int listId;
    final List items;
    final boolean deleteFirst;

    ModuleListItemSaveTask(ModuleListItemDaoManagerImpl manager, int listId, List items, boolean deleteFirst) {
        this.manager = manager;
        this.listId = listId;
        this.items = items;
        this.deleteFirst = deleteFirst;
    }

    @Override
    public void run() {
        manager.saveListItemsOperation(listId, items, deleteFirst);
    }
}
