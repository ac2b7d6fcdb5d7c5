/*
 * Abstract persisted record whose subclasses supply the table name, key value, key column,
 * create-table SQL and content values. The Cursor constructor reads nothing itself.
 */
package com.tencent.ibg.mobileanalytics.library.commonlogic.module;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;

public abstract class BaseDaoModule extends BaseModule implements Serializable {

    private static final long serialVersionUID = -6011502627814508781L;

    public BaseDaoModule() {
    }

    public BaseDaoModule(Cursor cursor) {
    }

    public abstract String getTableName();

    public abstract String getPK();

    public abstract String getPKFieldName();

    public abstract String getCreateTableSQL();

    public abstract ContentValues getConventValues(boolean flag);

    /**
     * 创建缓存的标识，由类名和主键组成
     */
    public String cacheKey() {
        // For class a.b.Event with key 42 this gives "a.b.Event-42", and a null key gives
        // "a.b.Event-null".
        return String.format("%s-%s", this.getClass().getName(), this.getPK());
    }
}
