/*
 * Queued delete by column with a list of values: because the field is a List, run() reaches the
 * List overload of deleteByColumnOperation, and the count it returns is ignored.
 */
package com.tencent.ibg.commonlogic.database.dao.impl;

import com.tencent.ibg.commonlogic.concurrent.ExecutorServiceRunnableDao;

import java.util.List;

/**
 * 删除具体表项的任务
 */
class DeleteByColumnListTask extends ExecutorServiceRunnableDao {
    final BaseDaoManagerImpl manager;
    final String column;
    @SuppressWarnings("rawtypes")
    final List values;
    final boolean async;

    @SuppressWarnings("rawtypes")
    DeleteByColumnListTask(BaseDaoManagerImpl manager,
            String column, List values, boolean async) {
        this.manager = manager;
        this.column = column;
        this.values = values;
        this.async = async;
    }

    @Override
    public void run() {
        manager.deleteByColumnOperation(column, values, async);
    }
}
