/*
 * Reads, deletes and saves ModuleListItem rows grouped by their list_id column. Reads filter on
 * list_id and order by the "order" column. Saves are not written here: saveListItems wraps the
 * work in a SaveListItemsTask and queues it on RunnableTable.
 */
package com.tencent.ibg.businesslogic.modulelist.database.dao.impl;

import com.tencent.ibg.businesslogic.base.database.dao.impl.BaseBusinessDaoImpl;
import com.tencent.ibg.businesslogic.modulelist.database.dao.ModuleListItemDao;
import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleListItem;
import com.tencent.ibg.commonlogic.concurrent.RunnableTable;
import com.tencent.ibg.commonlogic.exception.DaoException;

import java.io.Serializable;
import java.util.List;

public class ModuleListItemDaoImpl extends BaseBusinessDaoImpl<ModuleListItem,Serializable> implements ModuleListItemDao{
    final static String TAG = "ModuleListItemDao";

    public List<ModuleListItem> findListItems(int listId) throws DaoException {
        return super.findByColumn("list_id", listId, "order", true, 0L, 100L);
    }
    public List<ModuleListItem> saveListItems(final int listId, final List<ModuleListItem> items, final boolean deleteFirst) {
        // Only queues the work; the optional delete and the write happen later, when the task
        // runs.
        RunnableTable.getInstance().add(new SaveListItemsTask(this, deleteFirst, listId, items));
        // Returns the same list it was given at once, so the return value says nothing about
        // whether the write later succeeds.
        return items;
    }

    /**
     * delete all items of the given listId
     */
    public int deleteListItems(int listId) throws DaoException {
        return super.deleteByColumn("list_id", String.valueOf(listId));
    }

}
