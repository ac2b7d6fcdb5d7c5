/*
 * Queued delete by column with one value: because value is typed Object, run() always reaches the
 * Object overload of deleteByColumnOperation, even when the object is a List.
 */
package com.tencent.ibg.commonlogic.database.dao.impl;

import com.tencent.ibg.commonlogic.concurrent.ExecutorServiceRunnableDao;

/**
 * 删除固定列表项的任务
 */
class DeleteByColumnTask extends ExecutorServiceRunnableDao {
    final BaseDaoManagerImpl manager;
    final String column;
    final Object value;
    final boolean async;

    DeleteByColumnTask(BaseDaoManagerImpl manager,
            String column, Object value, boolean async) {
        this.manager = manager;
        this.column = column;
        this.value = value;
        this.async = async;
    }

    @Override
    public void run() {
        manager.deleteByColumnOperation(column, value, async);
    }
}
