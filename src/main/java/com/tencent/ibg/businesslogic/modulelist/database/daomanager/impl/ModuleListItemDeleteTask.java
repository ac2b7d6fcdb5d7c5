/*
 * Background task queued by ModuleListItemDaoManagerImpl.deleteListItems that runs the database
 * delete for one list id. Its row count is dropped, and a failure is only logged.
 */
package com.tencent.ibg.businesslogic.modulelist.database.daomanager.impl;

import com.tencent.ibg.commonlogic.concurrent.ExecutorServiceRunnable;

class ModuleListItemDeleteTask extends ExecutorServiceRunnable {
    final ModuleListItemDaoManagerImpl manager;
    final int listId;

    ModuleListItemDeleteTask(ModuleListItemDaoManagerImpl manager, int listId) {
        this.manager = manager;
        this.listId = listId;
    }

    @Override
    public void run() {
        manager.deleteListItemsOperation(listId);
    }
}
