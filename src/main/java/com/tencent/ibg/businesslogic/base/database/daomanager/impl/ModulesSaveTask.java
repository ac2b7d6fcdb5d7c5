/*
 * Deferred form of a batch save: it captures the manager, the module list and two flags, and when
 * run writes the modules with onlyCache false.
 */
package com.tencent.ibg.businesslogic.base.database.daomanager.impl;

import com.tencent.ibg.commonlogic.concurrent.ExecutorServiceRunnableDao;

import java.util.List;

class ModulesSaveTask extends ExecutorServiceRunnableDao
{
    final BaseBusinessDaoManagerImpl  daoManager;
    /**
     * Holds the caller's list itself rather than a copy, so changes made to that list before run
     * are written too.
     */
    final List                        modules;
    final boolean                     forceUpdate;
    final boolean                     sync;

    ModulesSaveTask(BaseBusinessDaoManagerImpl daoManager, List modules, boolean forceUpdate, boolean sync)
    {
        this.daoManager = daoManager;
        this.modules = modules;
        this.forceUpdate = forceUpdate;
        this.sync = sync;
    }

    @Override
    public void run()
    {
        daoManager.createOrUpdateModulesCommonOperation(modules, forceUpdate, sync, false);
    }

}
