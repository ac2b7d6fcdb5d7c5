/*
 * Queued delete for a list of keys: run() passes the stored list, which is the caller's own
 * object, to deleteByPKsOperation, and no cache call precedes it in BaseDaoManagerImpl.
 */
package com.tencent.ibg.commonlogic.database.dao.impl;

import com.tencent.ibg.commonlogic.concurrent.ExecutorServiceRunnableDao;

import java.util.List;

/**
 * 批量删除固定主键的表项任务
 */
class DeleteByPKsTask extends ExecutorServiceRunnableDao {
    final BaseDaoManagerImpl manager;
    @SuppressWarnings("rawtypes")
    final List keys;
    final boolean async;

    @SuppressWarnings("rawtypes")
    DeleteByPKsTask(BaseDaoManagerImpl manager,
            List keys, boolean async) {
        this.manager = manager;
        this.keys = keys;
        this.async = async;
    }

    @Override
    public void run() {
        manager.deleteByPKsOperation(keys, async);
    }
}
