package com.tencent.ibg.commonlogic.database.dao.impl;

import com.tencent.ibg.commonlogic.concurrent.ExecutorServiceRunnableDao;
import com.tencent.ibg.commonlogic.database.module.BaseDBModule;

/**
 * 新建或修改数据表项的任务
 */
class CreateOrUpdateModuleTask extends ExecutorServiceRunnableDao {
    /**
     * Holds the arguments of one queued createOrUpdateModule call. The caller has already written
     * the module to the cache, so this task only does the database write.
     */
    final BaseDaoManagerImpl manager;
    final BaseDBModule module;
    final boolean insertOnly;
    final boolean flushCache;
    final boolean async;

    CreateOrUpdateModuleTask(BaseDaoManagerImpl manager,
            BaseDBModule module, boolean insertOnly, boolean flushCache, boolean async) {
        this.manager = manager;
        this.module = module;
        this.insertOnly = insertOnly;
        this.flushCache = flushCache;
        this.async = async;
    }

    @Override
    public void run() {
        manager.createOrUpdateModuleOperation(module, insertOnly, flushCache, async);
    }
}
