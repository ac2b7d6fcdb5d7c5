/*
 * Queued form of a batch save: it keeps the caller's module list (the same object, not a copy)
 * with the two write flags. When run, it hands them to createOrUpdateModulesOperation, which saves
 * the modules one by one with autoThread false.
 */
package com.tencent.ibg.commonlogic.database.dao.impl;

import com.tencent.ibg.commonlogic.concurrent.ExecutorServiceRunnableDao;

import java.util.List;

/**
 * 批量新建或修改数据表项的任务
 */
class CreateOrUpdateModulesTask extends ExecutorServiceRunnableDao {
    final BaseDaoManagerImpl manager;
    @SuppressWarnings("rawtypes")
    final List modules;
    final boolean writeToDatabase;
    final boolean preferNewModule;
    final boolean async;

    @SuppressWarnings("rawtypes")
    CreateOrUpdateModulesTask(BaseDaoManagerImpl manager,
            List modules, boolean writeToDatabase, boolean preferNewModule, boolean async) {
        this.manager = manager;
        this.modules = modules;
        this.writeToDatabase = writeToDatabase;
        this.preferNewModule = preferNewModule;
        this.async = async;
    }

    @Override
    public void run() {
        manager.createOrUpdateModulesOperation(modules, writeToDatabase, preferNewModule, async);
    }
}
