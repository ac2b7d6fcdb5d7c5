/*
 * Generic ORMLite data access for BaseDBModule entities, layered over the shared CacheManager
 * memory cache. The constructor takes the entity class from the subclass's generic superclass.
 * getDataDao lazily opens the Dao from the ModuleDatabaseHelper for the entity's dbName(), and
 * reopens it when ApplicationHolder's name changes; every query goes through it. Reads cache each
 * row under its cacheKey(). createOrUpdateModule merges with the stored row through combineModules
 * before saving, and deletes evict matching cache keys.
 */
package com.tencent.ibg.commonlogic.database.orm;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.database.dao.BusinessDao;
import com.tencent.ibg.commonlogic.database.module.BaseDBModule;
import com.tencent.ibg.commonlogic.exception.DaoException;
import com.tencent.ibg.foundation.ApplicationHolder;
import com.tencent.ibg.foundation.cache.CacheManager;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BaseDaoImpl<T extends BaseDBModule, PK extends Serializable> implements
        BusinessDao<T, PK> {

    private static final String TAG = "OrmLiteBaseDaoImpl";

    // 当前Module的Class对象
    protected Class<T> _moduleClass = null;
    // 保存当前Module实例化对象的变量
    protected T _module = null;
    // 保存当前Module对应的dao
    private Dao<T, PK> _moduleDao = null;

    // 当前Module数据所在的数据库名称
    protected String _moduleDbName = null;
    // 当前用户信息
    protected String _currentUserName = null;

    /**
     * Resolves the entity class from the subclass declaration. For a subclass declared as UserDao
     * extends BaseDaoImpl<User, String>, getGenericSuperclass() yields BaseDaoImpl<User, String>,
     * and argument 0 is User. super.getClass() is the runtime class, the same as this.getClass().
     * A direct new BaseDaoImpl<...>() sees plain Object, which is not a ParameterizedType, so
     * _moduleClass stays null and only an error is logged.
     */
    public BaseDaoImpl() {
        _moduleClass = null;

        // 获得当前类的泛型超类的Type
        Type superClassType = super.getClass().getGenericSuperclass();
        Logger.debug(TAG, String.format("%s GenericSuperclass:%s", this.getClass().getName(), superClassType
                .getClass().getName()));
        if(superClassType instanceof ParameterizedType){
            // 从ParameterizedType对象解析出类型的第一个类型
            Type[] actualTypeArguments = ((ParameterizedType)superClassType).getActualTypeArguments();

            _moduleClass = (Class<T>)actualTypeArguments[0];

        } else {
            Logger.error(TAG, String.format("the %s dao class Parama error", this.getClass().getName()));
        }
    }

    /**
     * Returns the held Dao, reopening it when the account name from ApplicationHolder differs,
     * ignoring case, from the one stored at the last open. Stored "abc" with current "ABC" counts
     * as unchanged. Current "xyz", or current null, counts as a change. Null stored and null
     * current is unchanged. Every query here calls this, often several times per query.
     */
    protected Dao<T, PK> getDataDao() throws DaoException {

        // 当前用户发生变化时，需要重新获得Module对应的dao

        String userName = ApplicationHolder.getName();
        boolean currentUserChanged = false;
        if (userName != null) {
            currentUserChanged = !userName.equalsIgnoreCase(_currentUserName);
        } else if (_currentUserName != null) {
            currentUserChanged = !_currentUserName.equalsIgnoreCase(userName);
        }

        // 当前用户发生改变，并且_moduleDao不为null，则需要重新初始化Dao
        if (currentUserChanged && _moduleDao != null) {
            // Clearing _moduleDbName makes moduleDbName() ask the module for dbName() again, so
            // the reopened Dao can come from a different database file.
            _moduleDao = null;
            _moduleDbName = null;
        }

        // 初始化_moduleDao
        if(_moduleDao == null){
            String daoClassName = this.getClass().getSimpleName();
            Logger.debug(TAG, String.format("try to get module(%s) dao", daoClassName));

            try {
                // getInstance hands back one shared helper per database name. It throws
                // DaoException when the name is empty or no Application is held, which lands in
                // the catch below.
                ModuleDatabaseHelper ormHelper = ModuleDatabaseHelper.getInstance(this.moduleDbName());
                if(ormHelper != null){
                    _moduleDao = (Dao<T, PK>) ormHelper.getDao(_moduleClass);
                }

                // 将app的账户名保存在_currentUserName中
                // 该变量用于在切换账户的时候进行比较，看是否需要重新初始化数据库
                _currentUserName = userName;

            } catch (Exception e) {
                Logger.error(TAG, "获得DAO失败", e);
                // Any failure is rethrown as a DaoException built from the original's cause.
                // _currentUserName and _moduleDao keep their old values, so the next call tries
                // the open again.
                throw new DaoException(
                        daoClassName, TAG, "获得DAO失败", e.getCause());
            }
        }

        return _moduleDao;
    }

    /**
     * Defaults to writing to the database and preferring the incoming module.
     */
    public T createOrUpdateModule(T _module) throws DaoException {
        return createOrUpdateModule(_module, true);
    }

    /**
     * Prefers the incoming module over a stored one when both exist.
     */
    public T createOrUpdateModule(T _module, boolean writeToDatabase) throws DaoException {
        return createOrUpdateModule(_module, writeToDatabase, true);
    }

    /**
     * Upserts one entity and returns what ended up stored. That is null for a null module or an
     * empty PK. Otherwise it is the combineModules result when a row exists, or the module itself
     * when none does. Synchronized so the read, merge and write of one call are not interleaved
     * with another call on this DAO.
     */
    @Override
    public synchronized T createOrUpdateModule(T _module,
            boolean writeToDatabase, boolean preferNewModule) throws DaoException {

        T returnModule = null;
        if (_module != null) {
            // prepareData runs before the PK is read, so anything it sets is seen by the emptiness
            // check.
            _module.prepareData();
            // An empty PK skips the save and returns null.
            String pk = _module.getmPK();
            if (StringUtil.isEmpty(pk)) {
                Logger.info(TAG, String
                        .format("取消保存主键为空的实体(%s)", _module.getClass().getName()));
            } else {
                // forceUpdate true skips the cache lookup and reads the row from the database,
                // which also puts that row into the cache.
                T existingModule = findByPK((PK)_module.getmPK(), true);

                if (existingModule != null) {
                    returnModule = combineModules(_module, existingModule, preferNewModule);
                } else {
                    returnModule = _module;
                }

                // A reference comparison. With preferNewModule false and a stored row,
                // combineModules returns that same row, so both the write and the cache update are
                // skipped; findByPK already cached it.
                if (returnModule != existingModule) {
                    // writeToDatabase gates only the database write. The memory cache
                    // below is updated either way.
                    if (writeToDatabase) {
                        try {
                            getDataDao().createOrUpdate(returnModule);
                        } catch (SQLException e) {
                            // Write failures are only logged. The module is still cached and
                            // returned, as the manager layer caches before the save is queued.
                            Logger.error(
                                    String.format("createOrUpdate-%s-SQLException", returnModule.getClass()
                                            .toString()), e.getMessage());
                            e.printStackTrace();
                        } catch (DaoException e) {
                            Logger.error(
                                    String.format("createOrUpdate-%s-DaoException", returnModule.getClass()
                                            .toString()), e.getMessage());
                            e.printStackTrace();
                        }
                    }
                    setCache(returnModule);
                }
            }
        }

        return returnModule;
    }

    public List<T> createOrUpdateModules(List<T> models)
            throws DaoException {
        return createOrUpdateModules(models,true);
    }

    public List<T> createOrUpdateModules(List<T> models,
            boolean writeToDatabase) throws DaoException {
        return createOrUpdateModules(models, writeToDatabase, true);
    }

    /**
     * Runs createOrUpdateModule on each element in order, each as its own synchronized call, so
     * other callers can interleave between elements. The result matches the input by index and
     * holds null where an entry was null or had an empty PK. A null list throws
     * NullPointerException.
     */
    @Override
    public List<T> createOrUpdateModules(
            List<T> models, boolean writeToDatabase, boolean preferNewModule) throws DaoException {
        List<T> results = new ArrayList<T>();

        for (int i = 0; i < models.size(); i++) {
            T model = models.get(i);
            T resultModule = createOrUpdateModule(model, writeToDatabase, preferNewModule);
            results.add(resultModule);
        }

        return results;
    }

    @Override
    public T findByPK(PK pk) throws DaoException {
        return findByPK(pk,false);
    }

    /**
     * A null pk is logged and gives null. With forceUpdate false, a cached instance is returned
     * without touching the database. Otherwise, or on a cache miss, the row whose pk column equals
     * the key is read and cached. The cache path casts pk to String, so it works only for String
     * keys.
     */
    public T findByPK(PK pk, boolean forceUpdate) throws DaoException {
        // ID不可为空
        T rtnObj = null;
        if (pk == null) {
            Logger.error(TAG, "findByPK id cannot be null!");
        } else {
            if(!forceUpdate){
                String cacheKey = moduleCacheKey((String)pk);

                // 如果cache中有，则直接使用
                rtnObj = getCache(cacheKey);
                if (rtnObj != null) {
                    return rtnObj;
                }
            }

            // 使用findFirstByColumn()方法，根据字段“pk”进行查询
            try {
                // Entities must map their key to a column named "pk" for this lookup and for
                // findByPKs.
                rtnObj = findFirstByColumn("pk", pk);
            } catch (Exception e) {
                // The DaoException from findFirstByColumn is replaced here by one naming findById
                // and the key.
                throw new DaoException(_moduleClass.toString(), "findById", "根据ID查找实体失败", e
                        .getCause(), pk.toString());
            }

            if (rtnObj != null) {
                setCache(rtnObj);
            }
        }
        return rtnObj;
    }

    /**
     * One IN query over the pk column; each returned row is cached. Keys without a row are simply
     * absent, and the result is not reordered to match pks.
     */
    @Override
    public List<T> findByPKs(List<?> pks) throws DaoException {

        List<T> rtnObjs = null;
        try {
            QueryBuilder<T, PK> queryBuilder = getDataDao()
                    .queryBuilder();

            Where<T, PK> where = queryBuilder.where();
            where.in("pk",pks);

            PreparedQuery<T> preparedQuery = queryBuilder.prepare();
            rtnObjs = getDataDao().query(preparedQuery);
            setCache(rtnObjs);

        } catch (SQLException e) {
            throw new DaoException(_moduleClass.toString(), "query", "根据IDs查找实体失败", e
                    .getCause(), pks.toString());
        }
        return rtnObjs;
    }

    /**
     * Loads every row of the entity's table and puts each one into the memory cache.
     */
    @Override
    public List<T> findAll() throws DaoException {
        List<T> rtnObj = null;
        try {
            rtnObj = getDataDao().queryForAll();
            setCache(rtnObj);
        } catch (SQLException e) {
            throw new DaoException(_moduleClass.toString(), "query", "查找所有实体失败", e
                    .getCause());
        }
        return rtnObj;
    }

    @Override
    public List<T> findByColumn(String column, List<?> list) throws DaoException {
        return findByColumn(column, list, null, false);
    }

    /**
     * Matches rows whose column value is in list. Ordering is applied only when orderedColumn is
     * non-empty, so ascending is ignored otherwise.
     */
    @Override
    public List<T> findByColumn(String column, List<?> list, String orderedColumn,
            boolean ascending) throws DaoException {
        List<T> rtnObj = null;
        try {
            PreparedQuery<T> preparedQuery = null;

            // 按照排序字段进行排序
            if (StringUtil.isEmpty(orderedColumn)) {
                preparedQuery = getDataDao().queryBuilder()
                        .where().in(column, list).prepare();
            } else {
                preparedQuery = getDataDao().queryBuilder()
                        .orderBy(orderedColumn, ascending).where().in(column, list).prepare();
            }
            rtnObj = getDataDao().query(preparedQuery);
            setCache(rtnObj);

        } catch (SQLException e) {
            throw new DaoException(_moduleClass.toString(), "query", "findByColumn", e
                    .getCause());
        }
        return rtnObj;
    }

    @Override
    public List<T> findByColumn(String column, Object value)
            throws DaoException {
        return findByColumn(column, value, null, false);
    }

    public List<T> findByColumn(String column, Object value,
            String orderByColumn, boolean ascending) throws DaoException {
        return findByColumn(column, value, orderByColumn, ascending, 0L, 0L);
    }

    /**
     * A null column or value returns null without any query, unlike a query that matches nothing.
     * A non-positive offset or limit becomes null, which leaves that bound off the query. Offset 0
     * with limit 20 returns the first 20 matches; offset 40 with limit 20 returns matches 41 to
     * 60. The shorter overloads pass 0 and 0, so they are unbounded.
     */
    @Override
    public List<T> findByColumn(String column, Object value,
            String orderByColumn, boolean ascending, long offset, long limit)
            throws DaoException {

        if (column != null && value != null) {

            List<T> rtnObj = null;

            Long cacheOffset = offset;
            Long cacheLimit = limit;
            if (cacheOffset <= 0) {
                cacheOffset = null;
            }
            if (cacheLimit <= 0) {
                cacheLimit = null;
            }

            try {
                PreparedQuery<T> preparedQuery = null;


                // The value is bound through a SelectArg, so it goes to the statement as an
                // argument rather than into the SQL text.
                SelectArg arg = new SelectArg();
                arg.setValue(value);

                // 按照排序字段进行排序
                if (StringUtil.isEmpty(orderByColumn)) {
                    preparedQuery = getDataDao()
                            .queryBuilder().offset(cacheOffset)
                            .limit(cacheLimit).where().eq(column, arg)
                            .prepare();
                } else {
                    preparedQuery = getDataDao()
                            .queryBuilder().offset(cacheOffset)
                            .limit(cacheLimit).orderBy(orderByColumn, ascending)
                            .where().eq(column, arg).prepare();
                }

                rtnObj = getDataDao().query(preparedQuery);

                setCache(rtnObj);

            } catch (SQLException e) {
                throw new DaoException(_moduleClass.toString(), "query", "findByColumn", e
                        .getCause());
            }
            return rtnObj;
        }
        return null;
    }

    @Override
    public T findFirstByColumn(String column, Object value)
            throws DaoException {
        return findFirstByColumn(column, value, null, false);
    }

    /**
     * queryForFirst yields the first matching row, or null when none match, and setCache ignores
     * null. Without orderedColumn, the first row is whichever the database returns first.
     */
    @Override
    public T findFirstByColumn(String column, Object value, String orderedColumn,
            boolean ascending) throws DaoException {
        T rtnObj = null;

        try {
            PreparedQuery<T> preparedQuery = null;

            SelectArg arg = new SelectArg();
            arg.setValue(value);

            // 如果传入排序字段，则进行排序
            if (StringUtil.isEmpty(orderedColumn)) {
                preparedQuery = getDataDao().queryBuilder()
                        .where().eq(column, arg).prepare();

                preparedQuery.setArgumentHolderValue(0, value);
            } else {
                preparedQuery = getDataDao().queryBuilder()
                        .orderBy(orderedColumn, ascending).where().eq(column, arg).prepare();
            }

            rtnObj = getDataDao().queryForFirst(preparedQuery);
            setCache(rtnObj);

        } catch (SQLException e) {
            throw new DaoException(_moduleClass.toString(), "query", "findFirstByColumn", e
                    .getCause());
        }
        return rtnObj;
    }

    /**
     * ascending is passed as orderBy's ascending flag, so true sorts ascending. With both bounds,
     * BETWEEN includes both ends; with a single bound, gt/lt exclude it. With no bounds, it
     * returns the first top rows in that order.
     */
    @Override
    public List<T> findTop(String column, boolean ascending, long top, Object gtValue, Object ltValue)
            throws DaoException {
        List<T> rtnObj = null;
        try {
            PreparedQuery<T> preparedQuery = null;
            if (gtValue == null && ltValue == null) {
                // limit and orderBy are set on the QueryBuilder before where(), because the Where
                // chain only adds conditions and ends with prepare().
                preparedQuery = getDataDao()
                        .queryBuilder()
                        .limit(top)
                        .orderBy(column, ascending)
                        .prepare();
            } else if (gtValue != null && ltValue != null) {
                preparedQuery = getDataDao()
                        .queryBuilder()
                        .limit(top)
                        .orderBy(column, ascending)
                        .where()
                        .between(column, gtValue, ltValue).prepare();
            } else if (gtValue != null) {
                preparedQuery = getDataDao()
                        .queryBuilder()
                        .limit(top)
                        .orderBy(column, ascending)
                        .where()
                        .gt(column, gtValue).prepare();
            } else if (ltValue != null) {
                preparedQuery = getDataDao()
                        .queryBuilder()
                        .limit(top)
                        .orderBy(column, ascending)
                        .where()
                        .lt(column, ltValue).prepare();
            }
            rtnObj = getDataDao().query(preparedQuery);
            setCache(rtnObj);
        } catch (SQLException e) {
            throw new DaoException(_moduleClass.toString(), "query", "findTop", e.getCause());
        }
        return rtnObj;
    }

    /**
     * Deletes by the entity's ORMLite id field and returns the number of rows removed. The cache
     * entry is evicted even when no row matched, but not when the delete throws.
     */
    @Override
    public int deleteByPK(PK pk) throws DaoException {
        int result = 0;
        try {
            result = getDataDao().deleteById(pk);
            deleteCache(pk);
        } catch (SQLException e) {
            throw new DaoException(_moduleClass.toString(), "delete", "deleteByPK", e.getCause(), pk
                    .toString());
        }
        return result;
    }

    /**
     * The list is cast unchecked to Collection<PK>. Every listed key is evicted after the delete,
     * matched or not.
     */
    @Override
    public int deleteByPKs(List<?> pks) throws DaoException {
        int result = 0;
        try {
            result = getDataDao().deleteIds((Collection<PK>) pks);
            deleteCache(pks);
        } catch (SQLException e) {
            throw new DaoException(_moduleClass.toString(), "delete", "deleteByPKs", e.getCause(),
                    pks.toString());
        }
        return result;
    }

    /**
     * Deletes by column also evict the deleted rows from the memory cache.
     */
    @Override
    public int deleteByColumn(String column, Object value) throws DaoException {
        int result = 0;
        try {
            SelectArg arg = new SelectArg();
            arg.setValue(value);
            // The matching rows are read before the delete, because afterwards they can no longer
            // be loaded to compute their cache keys. Both statements bind the same SelectArg.
            List<T> deleted = getDataDao().queryBuilder().where().eq(column, arg).query();
            DeleteBuilder<T, PK> deleteBuilder = getDataDao().deleteBuilder();
            deleteBuilder.where().eq(column, arg);
            PreparedDelete<T> delete = deleteBuilder.prepare();

            result = getDataDao().delete(delete);
            deleteCacheOf(deleted);

        } catch (SQLException e) {
            throw new DaoException(_moduleClass.toString(), "query", "deleteByColumn", e
                    .getCause(), value);
        }
        return result;
    }

    @Override
    public int deleteByColumn(String column, List<?> value)
            throws DaoException {
        int result = 0;
        try {
            DeleteBuilder<T, PK> deleteBuilder = getDataDao().deleteBuilder();
            deleteBuilder.where().in(column, value);
            PreparedDelete<T> delete = deleteBuilder.prepare();

            result = getDataDao().delete(delete);
        } catch (SQLException e) {
            throw new DaoException(_moduleClass.toString(), "query", "deleteByColumn-list", e
                    .getCause(), value);
        }

        return result;
    }

    /**
     * Reads all rows first to collect their cache keys. A DeleteBuilder with no where clause then
     * removes every row of the table.
     */
    @Override
    public int deleteAll() throws DaoException {
        int result = 0;
        try {
            List<T> deleted = getDataDao().queryForAll();
            PreparedDelete<T> delete = getDataDao().deleteBuilder().prepare();
            result = getDataDao().delete(delete);
            deleteCacheOf(deleted);
        } catch (SQLException e) {
            throw new DaoException(_moduleClass.toString(), "delete", "deleteAll", e
                    .getCause());
        }
        return result;
    }

    /**
     * Puts a module into the memory cache only; the database is not touched.
     */
    @Override
    public T cache(T model) {
        return setCache(model);
    }

    /**
     * Evicts the cache entry for pk without deleting the row.
     */
    @Override
    public void cacheDelete(PK pk) {
        deleteCache(pk);
    }

    /**
     * Builds a cache key by writing pk into the shared scratch _module and asking it for
     * cacheKey(). synchronized keeps two threads from overwriting each other's PK between setmPK
     * and cacheKey. It locks the same monitor as createOrUpdateModule, which is reentrant.
     */
    private synchronized String moduleCacheKey(String pk){
        ensureModuleInstance();
        _module.setmPK(pk);

        return _module.cacheKey();
    }

    /**
     * Creates the scratch instance through the entity's accessible no-argument constructor. Any
     * failure, including a null _moduleClass, is only logged and leaves _module null, so the
     * callers that use it next throw NullPointerException.
     */
    protected void ensureModuleInstance() {
        // 在需要实例化Module对象的时候，对其进行初始化
        if (_module == null) {
            try
            {
                _module = _moduleClass.newInstance();
            } catch (IllegalAccessException e) {
                Logger.error(TAG, "IllegalAccessException:" + e.getMessage());
            } catch (InstantiationException e) {
                Logger.error(TAG, "InstantiationException:" + e.getMessage());
            } catch (Exception e) {
                Logger.error(TAG, "Exception:" + e.getMessage());
            }
        }
    }

    /**
     * The database name is memoized. getDataDao resets it to null when the account changes, so
     * dbName() is asked again.
     */
    protected String moduleDbName() {
        if (_moduleDbName == null) {
            ensureModuleInstance();
            _moduleDbName = _module.dbName();
        }
        return this._moduleDbName;
    }

    protected T getCache(String cacheKey) {
        return (T) CacheManager.getInstance().get(cacheKey);
    }

    /**
     * A model with an empty PK gets prepareData() before cacheKey() is read. The instance returned
     * by CacheManager.put replaces the argument and is returned, and null input returns null.
     */
    protected T setCache(T model) {
        if (model != null) {
            if (StringUtil.isEmpty(model.getmPK())) {
                model.prepareData();
            }
            String cacheKey = model.cacheKey();
            model = (T) CacheManager.getInstance().put(model, cacheKey);
        }
        return model;
    }

    /**
     * Null or empty lists do nothing. The values returned by the single-model setCache are
     * dropped, so the list keeps its own elements.
     */
    protected void setCache(List<T> models) {
        if (models != null && models.size() != 0) {
            for (int i = 0; i < models.size(); i++) {
                setCache(models.get(i));
            }
        }
    }

    /**
     * Evicts under the module's cacheKey(), the key setCache stored the entry with.
     */
    protected void deleteCache(PK pk) {
        CacheManager.getInstance().remove(moduleCacheKey(String.valueOf(pk)));
    }

    /**
     * Uses each row's own cacheKey(), so no scratch instance or PK cast is involved.
     */
    private void deleteCacheOf(List<T> models) {
        if (models != null) {
            for (T model : models) {
                CacheManager.getInstance().remove(model.cacheKey());
            }
        }
    }

    /**
     * Each element is cast unchecked to PK. deleteCache only needs String.valueOf(pk), so any
     * element type produces a key.
     */
    protected void deleteCache(List<?> pks) {
        if (pks != null && pks.size() != 0) {
            for (int i = 0; i < pks.size(); i++) {
                PK pk = (PK)pks.get(i);
                deleteCache(pk);
            }
        }
    }

    /**
     * The default picks one whole module with no field merging. Subclasses can override it to
     * merge fields. Returning existingModule itself makes createOrUpdateModule skip the write and
     * the cache update, while any other instance is saved and cached.
     */
    protected T combineModules(
            T newModule, T existingModule, Boolean preferNewModule) {

        return preferNewModule ? newModule : existingModule;
    }
}
