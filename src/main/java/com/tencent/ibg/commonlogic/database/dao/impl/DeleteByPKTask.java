/*
 * Queued database delete for one key; BaseDaoManagerImpl calls cacheDelete before adding it, so
 * run() only calls deleteByPKOperation and drops its count.
 */
package com.tencent.ibg.commonlogic.database.dao.impl;

import com.tencent.ibg.commonlogic.concurrent.ExecutorServiceRunnableDao;

import java.io.Serializable;

/**
 * 删除固定主键的表项任务
 */
class DeleteByPKTask extends ExecutorServiceRunnableDao {
    final BaseDaoManagerImpl manager;
    final Serializable key;
    final boolean async;

    DeleteByPKTask(BaseDaoManagerImpl manager,
            Serializable key, boolean async) {
        this.manager = manager;
        this.key = key;
        this.async = async;
    }

    @Override
    public void run() {
        manager.deleteByPKOperation(key, async);
    }
}
