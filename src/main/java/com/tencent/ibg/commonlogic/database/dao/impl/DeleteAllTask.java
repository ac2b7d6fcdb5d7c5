/*
 * Queued form of deleteAll: when run it calls deleteAllOperation, which logs any DaoException, and
 * the deleted count is dropped.
 */
package com.tencent.ibg.commonlogic.database.dao.impl;

import com.tencent.ibg.commonlogic.concurrent.ExecutorServiceRunnableDao;

/**
 * 删除所有表项的任务
 */
class DeleteAllTask extends ExecutorServiceRunnableDao {
    final BaseDaoManagerImpl manager;
    final boolean async;

    DeleteAllTask(BaseDaoManagerImpl manager, boolean async) {
        this.manager = manager;
        this.async = async;
    }

    @Override
    public void run() {
        manager.deleteAllOperation(async);
    }
}
