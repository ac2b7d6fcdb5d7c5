/*
 * Generic manager layer over a BusinessDao that the subclass supplies through genericDao().
 * Queries pass a DaoException on wrapped in a DaoManagerException, while saves and deletes log it
 * and return null or 0. Saves and deletes take an autoThread flag: when it is true, the arguments
 * go into one of the package's task classes and are added to RunnableTable, and the task later
 * calls the matching *Operation method. When it is false, the same *Operation method runs on the
 * calling thread. The overloads without the flag default to queued work, writing the database and
 * preferring the new module.
 */
package com.tencent.ibg.commonlogic.database.dao.impl;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.concurrent.RunnableTable;
import com.tencent.ibg.commonlogic.database.dao.BusinessDao;
import com.tencent.ibg.commonlogic.database.dao.BaseDaoManager;
import com.tencent.ibg.commonlogic.database.module.BaseDBModule;
import com.tencent.ibg.commonlogic.exception.DaoException;
import com.tencent.ibg.commonlogic.exception.DaoManagerException;
import com.tencent.ibg.foundation.cache.CacheManager;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据对外基类
 * 
 * @param <T>
 *            实体基础类
 * @param <PK>
 *            表主键
 */
public abstract class BaseDaoManagerImpl<T extends BaseDBModule, PK extends Serializable> implements
        BaseDaoManager<T, PK> {
    /**
     * Log tag shared by every message this class writes.
     */
    private static final String TAG = "BaseDaoManagerImpl";
    /**
     * Entity class read from the first type argument of the subclass's declared superclass; it
     * stays null when that superclass is not parameterized, and createOrUpdateModulesOperation
     * reads its simple name for logging.
     */
    protected Class<T> moduleClass = null;
    /**
     * DAO that every query, save and delete goes through; it is set once in the constructor from
     * genericDao() and left null when that returns null.
     */
    protected BusinessDao<T, PK> genericDao = null;

    @SuppressWarnings("unchecked")
    public BaseDaoManagerImpl() {
        this.moduleClass = null;
        // getClass() gives the runtime subclass, so for FooManager extends BaseDaoManagerImpl<Foo,
        // Long> the generic superclass is BaseDaoManagerImpl<Foo, Long> and realType[0] is
        // Foo.class; a class further down whose direct superclass has no type arguments leaves
        // moduleClass null.
        Type genType = super.getClass().getGenericSuperclass();
        if (genType instanceof ParameterizedType) {
            Type[] realType = ((ParameterizedType) genType).getActualTypeArguments();
            moduleClass = (Class<T>) realType[0];
        }
        // genericDao() runs inside this constructor, before the subclass's own field initializers
        // and constructor body, so an implementation must build its DAO without relying on them.
        BusinessDao<?, ?> generic = genericDao();
        // On null the problem is only logged and construction goes on with genericDao left null.
        if (generic != null) {
            setGenericDao(generic);
        } else {
            Logger.e(
                    TAG,
                    String.format("fail to get %s's genericDao",
                            this.getClass().getName()));
        }
    }

    /**
     * Because of erasure this cast does no runtime check of the type arguments; genericDao() is
     * what has to return a DAO for T and PK.
     */
    void setGenericDao(BusinessDao<?, ?> generic) {
        @SuppressWarnings("unchecked")
        BusinessDao<T, PK> dao = (BusinessDao<T, PK>) generic;
        genericDao = dao;
    }

    /**
     * Supplies the DAO for this manager; it is called once, from the constructor.
     */
    protected abstract BusinessDao<?, ?> genericDao();

    /**
     * 创建或更新数据的共同操作
     * 
     * @param module
     *            待插入或更新的数据
     * @return 新建或更新的module
     */
    @Override
    public T createOrUpdateModule(T module) {
        // With all defaults the save is queued, so this returns the passed module rather than the
        // DAO's result.
        return createOrUpdateModule(module, true);
    }

    /**
     * 创建或更新数据的共同操作
     * 
     * @param module
     *            待插入或更新的数据
     * @param writeToDatabase
     *            true:写入数据库，false:只更新缓存，不写数据库
     * @return 新建或更新的module
     */
    public T createOrUpdateModule(T module, boolean writeToDatabase) {
        return createOrUpdateModule(module, writeToDatabase, true);
    }

    /**
     * 创建或更新数据的共同操作
     * 
     * @param module
     *            待插入或更新的数据
     * @param writeToDatabase
     *            true:写入数据库，false:只更新缓存，不写数据库
     * @param preferNewModule
     *            true:与已有数据合并时采用新数据，false:保留已有数据
     * @return 新建或更新的module
     */
    public T createOrUpdateModule(T module, boolean writeToDatabase,
            boolean preferNewModule) {
        // autoThread defaults to true here as well, so the save is queued.
        return createOrUpdateModule(module, writeToDatabase, preferNewModule, true);
    }

    /**
     * 创建或更新数据的共同操作
     * 
     * @param module
     *            待插入或更新的数据
     * @param writeToDatabase
     *            true:写入数据库，false:只更新缓存，不写数据库
     * @param preferNewModule
     *            true:与已有数据合并时采用新数据，false:保留已有数据
     * @param autoThread
     *            true:自动选择线程，false:主线程工作，同createOrUpdateModule操作
     * @return 新建或更新的module, 异步执行时返回传入的module
     */
    @Override
    public T createOrUpdateModule(T module, boolean writeToDatabase,
            boolean preferNewModule, boolean autoThread) {
        T data = null;
        // A null module does nothing on either path and returns null.
        if (module != null) {
            if (!autoThread) {
                // Synchronous path: the result is whatever the DAO returned, or null if it threw a
                // DaoException.
                data = createOrUpdateModuleOperation(module, writeToDatabase,
                        preferNewModule, autoThread);
            } else {
                // The cache is written on the calling thread before the save is queued, so cache
                // readers see the new value at once. This put always overwrites, whatever
                // preferNewModule is.
                setCache(module);
                // The task holds the module reference itself, so changes made to the module after
                // this call and before the task runs are what get saved.
                CreateOrUpdateModuleTask createTask = new CreateOrUpdateModuleTask(
                        this, module, writeToDatabase, preferNewModule, autoThread);
                RunnableTable.getInstance().add(createTask);
                // The caller gets back its own module, not the DAO's merged result, because the
                // save has not happened yet.
                data = module;
            }
        }
        return data;
    }

    /**
     * Does the DAO save on whichever thread calls it; queued CreateOrUpdateModuleTask instances
     * call it directly. A DaoException is logged and gives null, so a failed save looks the same
     * as a null input.
     */
    public T createOrUpdateModuleOperation(T module, boolean writeToDatabase,
            boolean preferNewModule, boolean autoThread) {
        T data = null;
        if (module != null) {
            try {
                data = genericDao.createOrUpdateModule(module, writeToDatabase,
                        preferNewModule);
            } catch (DaoException e) {
                Logger.e(TAG, "DaoException", e);
            }
        }
        return data;
    }

    /**
     * 创建或更新多个数据，但并不完成多条数据的事务提交，
     * 
     * @param modules
     *            待插入或更新的数据列表
     */
    @Override
    public List<T> createOrUpdateModules(List<T> modules) {
        return createOrUpdateModules(modules, true);
    }

    /**
     * 创建或更新多个数据，但并不完成多条数据的事务提交，
     * 
     * @param modules
     *            待插入或更新的数据列表
     * @param writeToDatabase
     *            true:写入数据库，false:只更新缓存，不写数据库
     */
    public List<T> createOrUpdateModules(List<T> modules, boolean writeToDatabase) {
        return createOrUpdateModules(modules, writeToDatabase, true);
    }

    /**
     * 创建或更新多个数据，但并不完成多条数据的事务提交，
     * 
     * @param modules
     *            待插入或更新的数据列表
     * @param writeToDatabase
     *            true:写入数据库，false:只更新缓存，不写数据库
     * @param preferNewModule
     *            true:与已有数据合并时采用新数据，false:保留已有数据
     */
    public List<T> createOrUpdateModules(List<T> modules, boolean writeToDatabase,
            boolean preferNewModule) {
        return createOrUpdateModules(modules, writeToDatabase, preferNewModule, true);
    }

    @Override
    public List<T> createOrUpdateModules(List<T> modules, boolean writeToDatabase,
            boolean preferNewModule, boolean autoThread) {
        // modules must not be null, since size() is read without a check. Each module goes through
        // cache() on the calling thread, and the returned list holds what cache() gave back, in
        // order, on both paths; for example, three modules give a three-element list before any
        // database write.
        List<T> data = new ArrayList<T>();
        for (int i = 0; i < modules.size(); i++) {
            data.add(cache(modules.get(i)));
        }
        Logger.i(TAG, String.format("save %d modules", modules.size()));
        if (!autoThread) {
            createOrUpdateModulesOperation(modules, writeToDatabase, preferNewModule,
                    autoThread);
        } else {
            // The task keeps the same list object, not a copy, so the list should not be changed
            // until the task has run.
            CreateOrUpdateModulesTask createTask = new CreateOrUpdateModulesTask(
                    this, modules, writeToDatabase, preferNewModule, autoThread);
            RunnableTable.getInstance().add(createTask);
        }
        return data;
    }

    /**
     * Each module gets prepareData() and then a save with autoThread false, so that when this
     * already runs on a task it does not queue another task per module.
     */
    final void createOrUpdateModulesOperation(List<T> modules,
            boolean writeToDatabase, boolean preferNewModule, boolean autoThread) {
        // The label only mirrors the flag; CreateOrUpdateModulesTask passes true, so its run logs
        // "new thread".
        String thread = autoThread ? "new thread" : "main thread";
        // moduleClass must have been resolved in the constructor, since its simple name is read
        // here.
        Logger.i(TAG, String.format("save %d modules(%s) in %s", modules.size(),
                moduleClass.getSimpleName(), thread));
        T module;
        for (int i = 0; i < modules.size(); i++) {
            module = modules.get(i);
            try {
                module.prepareData();
                createOrUpdateModule(module, writeToDatabase, preferNewModule, false);
            } catch (DaoManagerException e) {
                Logger.e(TAG, "DaoManagerException", e);
            }
        }
    }

    /**
     * 查询数据
     * 
     * @param pk
     *            主键
     * @return 指定主键的数据
     * @throws DaoManagerException
     *             出现异常
     */
    @Override
    public T findByPK(PK pk) throws DaoManagerException {
        // Queries run on the calling thread with no autoThread option; a DaoException is wrapped
        // with a message naming the method, and the DAO's result, including null, is returned
        // unchanged.
        T data;
        try {
            data = genericDao.findByPK(pk);
        } catch (DaoException e) {
            throw new DaoManagerException("findByPK失败", e);
        }
        return data;
    }

    /**
     * 查询数据
     * 
     * @param pks
     *            主键
     * @return 指定主键的数据
     * @throws DaoManagerException
     *             出现异常
     */
    public List<T> findByPKs(List<?> pks) throws DaoManagerException {
        List<T> data;
        try {
            data = genericDao.findByPKs(pks);
        } catch (DaoException e) {
            throw new DaoManagerException("findByPKs失败", e);
        }
        return data;
    }

    /**
     * 获取该表的所有数据
     * 
     * @return 所有数据
     * @throws DaoManagerException
     *             出现异常
     */
    @Override
    public List<T> findAll() throws DaoManagerException {
        List<T> data;
        try {
            data = genericDao.findAll();
        } catch (DaoException e) {
            throw new DaoManagerException("findAll失败", e);
        }
        return data;
    }

    /**
     * 获取某列数所列值在指定列表中的数据
     * 
     * @param column
     *            列名
     * @param value
     *            值列表
     * @return 满足条件的数据集
     * @throws DaoManagerException
     *             出现异常
     */
    public List<T> findByColumn(String column, List<?> value)
            throws DaoManagerException {
        // Overload resolution picks this method whenever the second argument's static type is a
        // List, which gives an in-list match; the same list typed as Object goes to the
        // single-value overloads below.
        List<T> data;
        try {
            data = genericDao.findByColumn(column, value);
        } catch (DaoException e) {
            throw new DaoManagerException("findByColumn失败", e);
        }
        return data;
    }

    /**
     * 获取某列所列值在指定列表中的数据
     * 
     * @param column
     *            列名
     * @param value
     *            值列表
     * @param orderColumn
     *            选取顺序的标准列
     * @param rankAscending
     *            排名方式：true:升序，false:降序
     * @return 满足条件的数据集，有序排列
     * @throws DaoManagerException
     *             出现异常
     */
    public List<T> findByColumn(String column, List<?> value,
            String orderColumn, boolean rankAscending)
            throws DaoManagerException {
        List<T> data;
        try {
            data = genericDao.findByColumn(column, value, orderColumn,
                    rankAscending);
        } catch (DaoException e) {
            throw new DaoManagerException("findByColumn失败", e);
        }
        return data;
    }

    /**
     * 选择某一数值列与所给值相同的数据条目
     * 
     * @param column
     *            列名
     * @param value
     *            值
     * @return 所选数据列表
     * @throws DaoManagerException
     *             出现异常
     */
    public List<T> findByColumn(String column, Object value)
            throws DaoManagerException {
        // Defaults are a null order column and a false ascending flag, then offset 0 and limit 0
        // through the chained overloads; how a null order column or a limit of 0 is read is up to
        // the DAO.
        return findByColumn(column, value, null, false);
    }

    /**
     * 选择某一数值列与所给值相同的数据条目
     * 
     * @param column
     *            列名
     * @param value
     *            值
     * @param orderColumn
     *            选取顺序的标准列
     * @param rankAscending
     *            排名方式：true:升序，false:降序
     * @return 所选数据列表，有序排列
     * @throws DaoManagerException
     *             出现异常
     */
    public List<T> findByColumn(String column, Object value,
            String orderColumn, boolean rankAscending)
            throws DaoManagerException {
        return findByColumn(column, value, orderColumn, rankAscending, 0);
    }

    /**
     * 选择某一数值列与所给值相同的数据条目
     * 
     * @param column
     *            列名
     * @param value
     *            值
     * @param orderColumn
     *            选取顺序的标准列
     * @param rankAscending
     *            排名方式：true:升序，false:降序
     * @param limit
     *            查找记录数
     * @return 所选数据列表，由大到小或由小到大排列
     * @throws DaoManagerException
     *             出现异常
     */
    public List<T> findByColumn(String column, Object value,
            String orderColumn, boolean rankAscending, long limit)
            throws DaoManagerException {
        return findByColumn(column, value, orderColumn, rankAscending, 0, limit);
    }

    /**
     * 选择某一数值列与所给值相同的数据条目
     * 
     * @param column
     *            列名
     * @param value
     *            值
     * @param orderColumn
     *            选取顺序的标准列
     * @param rankAscending
     *            排名方式：true:升序，false:降序
     * @param offset
     *            开始记录
     * @param limit
     *            查找记录数
     * @return 所选数据列表，由大到小或由小到大排列
     * @throws DaoManagerException
     *             出现异常
     */
    public List<T> findByColumn(String column, Object value,
            String orderColumn, boolean rankAscending, long offset, long limit)
            throws DaoManagerException {
        List<T> data;
        try {
            // Every single-value findByColumn overload ends here, the one place this class calls
            // the DAO's paged column query.
            data = genericDao.findByColumn(column, value, orderColumn,
                    rankAscending, offset, limit);
        } catch (DaoException e) {
            throw new DaoManagerException("findByColumn失败", e);
        }
        return data;
    }

    /**
     * 取某指定列满足条件的第一条记录<BR>
     * 例：取账户最新的一条交易记录
     * 
     * @param column
     *            列名
     * @param value
     *            值
     * @return 满足条件的第一条记录
     * @throws DaoManagerException
     *             出现异常
     */
    public T findFirstByColumn(String column, Object value)
            throws DaoManagerException {
        T data;
        try {
            data = genericDao.findFirstByColumn(column, value);
        } catch (DaoException e) {
            throw new DaoManagerException("findFirstByColumn失败", e);
        }
        return data;
    }

    /**
     * 取某指定列满足条件的第一条记录<BR>
     * 例：取账户最新的一条交易记录
     * 
     * @param column
     *            列名
     * @param value
     *            值
     * @param orderColumn
     *            选取顺序的标准列
     * @param rankAscending
     *            排名方式：true:升序，false:降序
     * @return 满足条件的第一条记录
     * @throws DaoManagerException
     *             出现异常
     */
    public T findFirstByColumn(String column, Object value,
            String orderColumn, boolean rankAscending)
            throws DaoManagerException {
        T data;
        try {
            data = genericDao.findFirstByColumn(column, value, orderColumn,
                    rankAscending);
        } catch (DaoException e) {
            throw new DaoManagerException("findFirstByColumn失败", e);
        }
        return data;
    }

    /**
     * 获取符合条件的前几项数据
     * 
     * @param orderColumn
     *            选取顺序的标准列
     * @param limit
     *            查找记录个数
     * @param rankAscending
     *            排名方式：true:升序，false:降序
     * @param gtValue
     *            orderColumn的下限，可填null
     * @param ltValue
     *            orderColumn的上限，可填null
     * @return 数据集合
     * @throws DaoManagerException
     *             出现异常
     */
    @Override
    public List<T> findTop(String orderColumn, boolean rankAscending,
            long limit, Object gtValue, Object ltValue)
            throws DaoManagerException {
        List<T> data;
        try {
            data = genericDao.findTop(orderColumn, rankAscending, limit,
                    gtValue, ltValue);
        } catch (DaoException e) {
            throw new DaoManagerException("findTop失败", e);
        }
        return data;
    }

    /**
     * 删除指定主键的数据
     * 
     * @param pk
     *            指定主键
     * @return 删除数据的数目, 异步执行时返回0
     */
    @Override
    public int deleteByPK(PK pk) {
        // Queued by default, so the caller always gets 0 here, not a row count.
        return deleteByPK(pk, true);
    }

    public int deleteByPK(PK pk, boolean autoThread) {
        int data = 0;
        if (autoThread) {
            // In the queued case genericDao.cacheDelete(pk) is called on the calling thread before
            // the task is added; the synchronous branch calls only deleteByPKOperation.
            genericDao.cacheDelete(pk);
            DeleteByPKTask deleteByPKTask = new DeleteByPKTask(this, pk,
                    autoThread);
            RunnableTable.getInstance().add(deleteByPKTask);
        } else {
            data = deleteByPKOperation(pk, autoThread);
        }
        return data;
    }

    /**
     * Runs the DAO delete on the current thread, for both the synchronous branch and
     * DeleteByPKTask; a DaoException is logged and gives 0, the same value as nothing deleted.
     */
    public int deleteByPKOperation(PK pk, boolean autoThread) {
        int data = 0;
        try {
            data = genericDao.deleteByPK(pk);
        } catch (DaoException e) {
            Logger.e(TAG, "DaoException", e);
        }
        return data;
    }

    /**
     * 删除指定主键的数据
     * 
     * @param pks
     *            一批主键
     * @return 删除数据的数目, 异步执行时返回0
     */
    @Override
    public int deleteByPKs(List<?> pks) {
        return deleteByPKs(pks, true);
    }

    public int deleteByPKs(List<?> pks, boolean autoThread) {
        int data = 0;
        // Unlike deleteByPK, no cache call precedes queueing; the whole job is left to the task.
        if (autoThread) {
            DeleteByPKsTask deleteByPKsTask = new DeleteByPKsTask(this, pks,
                    autoThread);
            RunnableTable.getInstance().add(deleteByPKsTask);
        } else {
            data = deleteByPKsOperation(pks, autoThread);
        }
        return data;
    }

    /**
     * Same contract as deleteByPKOperation for a list of keys: an error is logged and returns 0.
     */
    public int deleteByPKsOperation(List<?> pks, boolean autoThread) {
        int data = 0;
        try {
            data = genericDao.deleteByPKs(pks);
        } catch (DaoException e) {
            Logger.e(TAG, "DaoException", e);
        }
        return data;
    }

    /**
     * 删除指定列与所给值相同的数据
     * 
     * @param column
     *            列名
     * @param value
     *            值
     * @return 删除数据的数目, 异步执行时返回0
     */
    public int deleteByColumn(String column, Object value) {
        return deleteByColumn(column, value, true);
    }

    /**
     * This is the Object overload; a value whose static type is List selects
     * deleteByColumn(String, List<?>, boolean) instead.
     */
    public int deleteByColumn(String column, Object value, boolean autoThread) {
        int data = 0;
        if (autoThread) {
            DeleteByColumnTask deleteByColumnTask = new DeleteByColumnTask(
                    this, column, value, autoThread);
            RunnableTable.getInstance().add(deleteByColumnTask);
        } else {
            data = deleteByColumnOperation(column, value, autoThread);
        }
        return data;
    }

    /**
     * DeleteByColumnTask also calls this; its value field is typed Object, so the task always
     * reaches this overload.
     */
    public int deleteByColumnOperation(String column, Object value,
            boolean autoThread) {
        int data = 0;
        try {
            data = genericDao.deleteByColumn(column, value);
        } catch (DaoException e) {
            Logger.e(TAG, "DaoException", e);
        }
        return data;
    }

    /**
     * 删除数值列中包含于所给的值中的数据
     * 
     * @param column
     *            列名
     * @param value
     *            值列表
     * @return 删除数据的数目, 异步执行时返回0
     */
    public int deleteByColumn(String column, List<?> value) {
        return deleteByColumn(column, value, true);
    }

    public int deleteByColumn(String column, List<?> value, boolean autoThread) {
        int data = 0;
        if (autoThread) {
            DeleteByColumnListTask deleteByColumnListTask = new DeleteByColumnListTask(
                    this, column, value, autoThread);
            RunnableTable.getInstance().add(deleteByColumnListTask);
        } else {
            data = deleteByColumnOperation(column, value, autoThread);
        }
        return data;
    }

    /**
     * List variant reached from DeleteByColumnListTask and the synchronous branch above; an error
     * is logged and returns 0.
     */
    int deleteByColumnOperation(String column, List<?> value,
            boolean autoThread) {
        int data = 0;
        try {
            data = genericDao.deleteByColumn(column, value);
        } catch (DaoException e) {
            Logger.e(TAG, "DaoException", e);
        }
        return data;
    }

    /**
     * 清空当前表的所有数据
     * 
     * @return 删除数据的数目, 异步执行时返回0
     */
    @Override
    public int deleteAll() {
        return deleteAll(true);
    }

    public int deleteAll(boolean autoThread) {
        int data = 0;
        if (autoThread) {
            DeleteAllTask deleteAllTask = new DeleteAllTask(this, autoThread);
            RunnableTable.getInstance().add(deleteAllTask);
        } else {
            data = deleteAllOperation(autoThread);
        }
        return data;
    }

    /**
     * Declared final, so a subclass cannot override what DeleteAllTask runs.
     */
    final int deleteAllOperation(boolean autoThread) {
        int data = 0;
        try {
            data = genericDao.deleteAll();
        } catch (DaoException e) {
            Logger.e(TAG, "DaoException", e);
        }
        return data;
    }

    /**
     * Hands the module to the DAO's cache and returns its result; createOrUpdateModules uses it on
     * every module before saving.
     */
    public T cache(T module) {
        return genericDao.cache(module);
    }

    protected BaseDBModule setCache(BaseDBModule module) {
        return setCache(module, true);
    }

    /**
     * bFlush is a boxed Boolean that gets unboxed in the condition, so passing null throws
     * NullPointerException.
     */
    protected BaseDBModule setCache(BaseDBModule module, Boolean bFlush) {
        if (module != null) {
            // A module whose getmPK() is empty gets prepareData() before cacheKey() is read.
            if (StringUtil.isEmpty(module.getmPK())) {
                module.prepareData();
            }
            // With bFlush false the put happens only when nothing is cached under that key. For
            // example, if an entry already exists, the cache is left alone and the input module
            // comes back. Otherwise the result of put, cast to BaseDBModule, is returned.
            if (bFlush || CacheManager.getInstance().get(module.cacheKey()) == null) {
                module = (BaseDBModule) CacheManager.getInstance().put(
                        module, module.cacheKey());
            }
        }
        return module;
    }

    protected void setCache(List<BaseDBModule> modules) {
        // A null or empty list does nothing; each element goes through the flushing setCache,
        // which passes null elements back untouched.
        if (modules != null && modules.size() != 0) {
            int len = modules.size();
            for (int i = 0; i < len; ++i) {
                BaseDBModule m = modules.get(i);
                setCache(m);
            }
        }
    }
}
