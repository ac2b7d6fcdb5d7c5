/*
 * Queued form of a single save: it holds the arguments of one createOrUpdateModule call and, when
 * run, passes them to createOrUpdateModuleOperation, which logs any DaoException and whose result
 * is dropped here.
 */
package com.tencent.ibg.commonlogic.database.dao.impl;

import com.tencent.ibg.commonlogic.concurrent.ExecutorServiceRunnableDao;
import com.tencent.ibg.commonlogic.database.module.BaseDBModule;

/**
 * 新建或修改数据表项的任务
 */
class CreateOrUpdateModuleTask extends ExecutorServiceRunnableDao {
    final BaseDaoManagerImpl manager;
    final BaseDBModule module;
    final boolean writeToDatabase;
    final boolean preferNewModule;
    /**
     * Always true for tasks built by BaseDaoManagerImpl, since it creates them only on the
     * autoThread branch.
     */
    final boolean async;

    CreateOrUpdateModuleTask(BaseDaoManagerImpl manager,
            BaseDBModule module, boolean writeToDatabase, boolean preferNewModule, boolean async) {
        this.manager = manager;
        this.module = module;
        this.writeToDatabase = writeToDatabase;
        this.preferNewModule = preferNewModule;
        this.async = async;
    }

    @Override
    public void run() {
        manager.createOrUpdateModuleOperation(module, writeToDatabase, preferNewModule, async);
    }
}
