/*
 * Generic SQLite data-access base for BaseDaoModule entities, backed by the shared in-memory cache
 * from CacheFactory. The constructor learns the entity class from the subclass's type argument and
 * keeps one template instance. That instance's table name, key column and create statement drive
 * every query. Each public operation gets its handle through getDatabase, which opens the shared
 * helper's database and creates the table on first need. Rows become entities through a public
 * constructor taking a Cursor, and every entity read or saved is put into the cache. Only findByPK
 * with skipCache false reads from the cache, and deletes change the table alone.
 */
package com.tencent.ibg.mobileanalytics.library.commonlogic.dao.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.tencent.ibg.mobileanalytics.library.commonlogic.dao.Dao;
import com.tencent.ibg.mobileanalytics.library.commonlogic.module.BaseDaoModule;
import com.tencent.ibg.mobileanalytics.library.cache.CacheFactory;
import com.tencent.ibg.mobileanalytics.library.util.AnalyticsConfig;
import com.tencent.ibg.mobileanalytics.library.util.ApplicationHolder;
import com.tencent.ibg.mobileanalytics.library.util.Logger;
import com.tencent.ibg.mobileanalytics.library.util.StringUtils;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractDaoImpl<T extends BaseDaoModule, PK extends Serializable> implements Dao<T, PK> {


    /**
     * Taken from the first type argument of the concrete subclass's direct superclass; it stays
     * null when the subclass supplies no type arguments there.
     */
    protected Class<T> entityClass = null;

    /**
     * Template made with the no-argument constructor; it supplies table metadata and the class
     * name in cache keys, and is never itself written or cached.
     */
    protected T entity = null;

    // 判断表是否被创建
    protected boolean tableCreated = false;

    protected String lastTableName = null;
    protected String lastCacheKey = null;

    public AbstractDaoImpl() {
        entityClass = null;
        // For a subclass declared as extends AbstractDaoImpl<Foo, String>, trueType[0] is
        // Foo.class, and initEntity then builds the template before any query can need it.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] trueType = ((ParameterizedType) type).getActualTypeArguments();
            entityClass = (Class<T>) trueType[0];
        }

        initEntity();
    }


    protected SQLiteDatabase getDatabase() {
        return openDatabase(true);
    }

    protected SQLiteDatabase openDatabase(boolean createTable) {
        String databaseName = AnalyticsConfig.databaseName;
        SQLiteDatabase database = null;
        // A writable handle is preferred; if opening it throws SQLiteException, the readable
        // handle of the same helper is returned instead.
        try {
            // 完成数据库连接的打开
            database = OrmLiteOpenHelper.getInstance(ApplicationHolder.getApplication(), databaseName).getWritableDatabase();
        } catch (SQLiteException exception) {
            database = OrmLiteOpenHelper.getInstance(ApplicationHolder.getApplication(), databaseName).getReadableDatabase();
        }
        // createTableIfAbsent calls back into this method with false, which keeps it from
        // recursing into itself.
        if (createTable) {
            // 创建数据库表
            createTableIfAbsent();
        }
        return database;
    }

    /**
     * Failures, including a null entityClass, are logged and leave entity null; the constructor
     * and createTableIfAbsent both call this, so a later call tries again.
     */
    protected void initEntity() {
        if (entity == null) {
            // 得到Entity
            try {
                entity = entityClass.newInstance();
            } catch (IllegalAccessException ex) {
                Logger.error("OrmLiteBaseDaoImpl", "IllegalAccessException", ex);
            } catch (InstantiationException ex) {
                Logger.error("OrmLiteBaseDaoImpl", "InstantiationException", ex);
            } catch (Exception ex) {
                Logger.error("OrmLiteBaseDaoImpl", "Exception", ex);
            }
        }
    }


    protected void createTableIfAbsent() {
        // The flag is set only when the lookup found no table, so when the table already exists
        // this check query runs again on each access.
        if (!tableCreated) {
            initEntity();

            // The table name is formatted into the SQL text rather than bound; zero rows back
            // means no table of that name exists yet.
            String sql = String.format("select DISTINCT tbl_name from sqlite_master where tbl_name = '%s'", entity.getTableName());
            Cursor cursor = openDatabase(false).rawQuery(sql, null);
            if (cursor != null && cursor.getCount() == 0) {
                // Set before the CREATE runs, so a CREATE that throws is only logged and is not
                // tried again by this DAO instance.
                tableCreated = true;

                Logger.debug("OrmLiteBaseDaoImpl", String.format("create table: %s", entity.getTableName()));
                sql = entity.getCreateTableSQL();
                try {
                    this.openDatabase(false).execSQL(sql);
                } catch (SQLiteException ex) {
                    Logger.error("OrmLiteBaseDaoImpl", ex.toString());
                }
            }

            cursor.close();

        }
    }

    /**
     * For id 42 the key is the entity class name followed by -42.
     */
    private String getCacheKey(String cachePart) {
        // Makes sure the table exists before any cache lookup. The key has BaseDaoModule.cacheKey's
        // form, with the looked-up id in place of the template entity's.
        createTableIfAbsent();
        return String.format("%s-%s", entity.getClass().getName(), cachePart);
    }


    /**
     * 保存对象
     *
     * @param entity 对象
     * @return 保存后的对象
     */
    @Override
    public T save(T entity, boolean reGet, boolean replaceIfExists) {
        T toSave = entity;

        // A null entity gives null without touching the database.
        if (toSave == null) {
            return null;
        }

        // An empty key aborts the save with an info log and a null result.
        if (StringUtils.isEmpty(toSave.getPK())) {
            Logger.info("OrmLiteBaseDaoImpl", String.format("取消保存主键为空的实体(%s)", toSave.getClass().getName()));
            return null;
        }


        //如果主键是空或"0"，则不需要判断是否存在旧实体
        if (!StringUtils.isEmpty(toSave.getPK()) && !"0".equals(toSave.getPK())) {
            // Only keys other than "0" are looked up; with key "0" the entity goes straight to
            // insert. The lookup reads the table, not the cache.
            T oldEntity = findByPK((PK) toSave.getPK(), true); //跳过缓存
            //已存在且不替换时，使用旧实体
            if (oldEntity != null && !replaceIfExists) {
                toSave = oldEntity;
            }

            // True only when an old row exists and replaceIfExists is false: the stored entity is
            // returned and nothing is written. With replaceIfExists true the passed entity still
            // goes to a plain insert.
            if (toSave == oldEntity) {
                return toSave;
            }
        }


        // 插入，仅在reGet时重新读取
        long insertId = getDatabase().insert(toSave.getTableName(), null, toSave.getConventValues(false));
        // The re-read binds the SQLite row id from insert as the key value, so it finds the row
        // only when the key column holds that row id; a failed insert returns -1, the lookup then
        // finds nothing and null is returned.
        if (reGet) {
            toSave = findByPK((PK) String.valueOf(insertId), true);
        }

        // When reGet is false the entity as passed is cached.
        cacheEntity(toSave);
        return toSave;

    }


    /**
     * 根据主键查询实体
     *
     * @param id 主键
     * @return 实体
     */
    public T findByPK(PK id, boolean skipCache) {
        T entity = null;

        // A null id is logged and gives null.
        if (null == id) {
            Logger.error("findByPK", "id cannot be null!");
        } else {
            // skipCache only skips this read; a row loaded below still enters the cache through
            // cursorToEntity.
            if (!skipCache) {

                // 从缓存里面查找数据
                String cacheKey = getCacheKey(id.toString());
                entity = getFromCache(cacheKey);
                if (entity != null) {
                    return entity;
                }
            }
            String table_name = this.entity.getTableName();
            String keyname = this.entity.getPKFieldName();
            // Table and key column come from the template and are formatted in; only the id is
            // bound, as its toString().
            String statement = String.format("select * from %s where %s = ?", table_name, keyname);
            Cursor cursor = getDatabase().rawQuery(statement, new String[]{id.toString()});
            // Null when no row matches or the entity cannot be built from the cursor.
            entity = cursorToEntity(cursor);
            if (cursor != null) {
                cursor.close();
            }
        }

        return entity;
    }


    @Override
    public List<T> findAll() {
        // Each row read is also cached; an empty table gives an empty list, not null.
        String statement = String.format("select * from %s", entity.getTableName());
        Cursor cursor = getDatabase().rawQuery(statement, null);
        List<T> list = cursorToList(cursor);
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }


    protected T cursorToEntity(Cursor cursor) {
        T t = null;
        // Needs a public constructor of the entity class taking one Cursor; only the first row is
        // read, and any reflection failure is printed and gives null.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst(); // always the first
            Class[] args = new Class[1];
            args[0] = Cursor.class;
            try {
                Constructor<T> tc = entityClass.getConstructor(args);
                if (tc != null) {
                    t = tc.newInstance(cursor);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

            if (t != null) {
                cacheEntity(t);
            }

        }
        return t;
    }

    protected List<T> cursorToList(Cursor cursor) {
        List<T> list = new ArrayList<T>();
        if (cursor != null) {
            int count = cursor.getCount();
            if (count > 0) {
                Constructor<T> tc = null;
                Class[] args = new Class[1];
                args[0] = Cursor.class;

                try {
                    // The constructor is looked up once; if it is missing, the loop still walks
                    // every row but adds nothing, so the list comes back empty.
                    tc = entityClass.getConstructor(args);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }

                cursor.moveToFirst();
                // Rows whose constructor call throws are skipped, and the isLast check keeps the
                // cursor from stepping past the final row.
                for (int i = 0; i < count; i++) {
                    T t = null;
                    if (tc != null) {
                        try {
                            t = tc.newInstance(cursor);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                    if (t != null) {
                        list.add(t);
                        cacheEntity(t);
                    }
                    // 判断是否是最后一条
                    if (!cursor.isLast()) {
                        cursor.moveToNext();
                    }
                }
            }
        }
        return list;
    }


    /**
     * 根据主键列表删除实体
     *
     * @param list 主键列表
     * @return 删除的行数
     */
    @Override
    public int deleteByKeys(List<?> list) {
        // Deletes by the template entity's key column.
        return deleteByKeys(entity.getPKFieldName(), list);
    }

    public int deleteByKeys(String idname, List<?> ids) {
        int count = 0;
        // 拼接出语句
        int idCount = ids.size();
        // An empty list returns 0 without a query; three ids give the where clause "key in
        // (?,?,?)" with each id's toString() bound in order.
        if (idCount != 0) {
            // 其实id count 就是where count
            String[] idArgs = toStringArray(ids);
            String where = String.format("%s in (%s)", idname, createPlaceholders(idCount));
            count = executeDelete(where, idArgs);
        }

        return count;
    }


    /**
     * 删除所有记录
     *
     * @return
     */
    @Override
    public int deleteAll() {
        int count = executeDelete(null, null);
        return count;
    }


    /**
     * 删除符合条件的数据
     *
     * @return 删除的行数
     */
    protected int executeDelete(String whereClause, String[] whereArgs) {
        int count = 0;
        // Only the table changes; entities already in the cache keep their entries.
        count = getDatabase().delete(entity.getTableName(), whereClause, whereArgs);
        // 直接删除
        return count;
    }


    /**
     * 根据查询条件，查询条件数量
     *
     * @return
     */
    @Override
    public int count() {
        // A null column counts every row of the table.
        return countWhere(null, null);
    }

    public int countWhere(String column, Object value) {
        int count = 0;
        String statement = null;
        String[] args = null;
        // Example: countWhere("status", 1) runs select count(0) from the table where status = ?
        // with argument "1"; a null value is bound as the text "null".
        if (!StringUtils.isEmpty(column)) {
            statement = String.format("select count(0) from %s where %s = ?", entity.getTableName(), column);
            args = new String[]{String.valueOf(value)};
        } else {
            statement = String.format("select count(0) from %s", entity.getTableName());
        }
        Cursor cursor = getDatabase().rawQuery(statement, args);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            count = cursor.getInt(0);
        }
        if (cursor != null) {
            cursor.close();
        }

        return count;
    }


    protected T getFromCache(String cacheKey) {
        // Unchecked cast: whatever the shared cache holds under the key is returned as T.
        return (T) CacheFactory.getInstance().get(cacheKey);
    }

    /**
     * Stores the entity under its own cacheKey() and returns what the cache's put returns; no
     * caller here uses that result.
     */
    protected BaseDaoModule cacheEntity(BaseDaoModule t) {
        if (t != null) {
            t = (BaseDaoModule) CacheFactory.getInstance().put(t, t.cacheKey());
        }
        return t;
    }


    /**
     * Throws when len is below 1, which is why deleteByKeys checks for an empty list first. For
     * len 3 the capacity of 5 equals the length of ?,?,?.
     */
    protected String createPlaceholders(int len) {
        if (len < 1) {
            // Sanity check
            throw new RuntimeException("No placeholders");
        } else {
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");
            for (int i = 1; i < len; i++) {
                sb.append(",?");
            }
            return sb.toString();
        }
    }

    /**
     * Keys keep list order and become strings through toString(); a null element throws
     * NullPointerException.
     */
    protected String[] toStringArray(List<?> keyList) {
        String[] result = new String[keyList.size()];
        int index = 0;
        for (Object key : keyList) {
            result[index] = key.toString();
            index++;
        }
        return result;
    }
}
