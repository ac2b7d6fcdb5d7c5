/*
 * Abstract base for data managers. The constructor reads the module class from the subclass's
 * generic superclass and gets a dao from the subclass's createDao. Each operation then forwards to
 * that dao and rewraps dao failures as manager exceptions, keeping the original as the cause. The
 * module class is known only when the subclass directly extends a parameterized form of this
 * class.
 */
package com.tencent.ibg.mobileanalytics.library.commonlogic.manager.impl;

import com.tencent.ibg.mobileanalytics.library.commonlogic.dao.Dao;
import com.tencent.ibg.mobileanalytics.library.commonlogic.exception.DaoException;
import com.tencent.ibg.mobileanalytics.library.commonlogic.exception.DaoManagerException;
import com.tencent.ibg.mobileanalytics.library.commonlogic.manager.DaoManager;
import com.tencent.ibg.mobileanalytics.library.commonlogic.module.BaseDaoModule;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * DaoModule操作类，操作DAO执行增、删、改、查等操作的基类。
 */
public abstract class BaseDaoManager<T extends BaseDaoModule, PK extends Serializable> implements DaoManager<T, PK> {

    /**
     * Set in the constructor from createDao, and every operation below calls it directly, so
     * createDao must return a non-null dao.
     */
    protected Dao<T, PK> dao;

    protected Class<T> moduleClass = null;

    // ----------------------------------------
    // Constructors
    // ---------------------------

    /**
     * 构造函数，从泛型父类中取出module的类型并创建Dao
     */
    @SuppressWarnings("unchecked")
    public BaseDaoManager() {
        moduleClass = null;

        // super.getClass() returns the runtime class, so for class X extends BaseDaoManager<Event,
        // Long> this yields BaseDaoManager<Event, Long> and index 0 gives Event. A deeper subclass
        // sees its own parent instead, and moduleClass stays null if that parent is not
        // parameterized.
        Type superType = super.getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) superType;
            Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();

            final Type actualTypeArgument = actualTypeArguments[0];
            moduleClass = (Class<T>) actualTypeArgument;
        }

        // createDao runs before any subclass field initializer or constructor body, so it must not
        // rely on subclass instance state.
        this.setDao(createDao());
    }

    @SuppressWarnings("unchecked")
    void setDao(Dao<?, ?> dao) {
        // Unchecked cast: a Dao with other type arguments is accepted here and only fails later,
        // when it is used.
        this.dao = (Dao<T, PK>) dao;
    }

    // --------------------------------------------
    // operations
    // -------------------------------------------

    @Override
    public T createOrUpdate(T module) throws DaoManagerException {
        // Both reGet and replaceIfExists default to true.
        return createOrUpdate(module, true);
    }

    /**
     * 创建或更新entity对象
     *
     * @param module 待更新的module
     * @return 更新后的对象。
     */
    public T createOrUpdate(T module, boolean reGet) throws DaoManagerException {
        return createOrUpdate(module, reGet, true);
    }

    public T createOrUpdate(T module, boolean reGet, boolean replaceIfExists) throws DaoManagerException {
        try {
            // A null module returns null without reaching the dao.
            if (null == module) {
                return null;
            }

            return dao.save(module, reGet, replaceIfExists);
        } catch (DaoException e) {
            // Only DaoException is translated; unchecked exceptions from the dao pass through
            // unwrapped.
            throw new DaoManagerException("createOrUpdateModule失败", e);
        }
    }

    @Override
    public List<T> findAll() throws DaoManagerException {
        try {
            List<T> list = dao.findAll();
            return list;
        } catch (DaoException e) {
            throw new DaoManagerException("findAll fail", e);
        }
    }

    @Override
    public int deleteByPKs(List<?> pks) throws DaoManagerException {
        try {
            int result = dao.deleteByKeys(pks);
            return result;
        } catch (DaoException e) {
            throw new DaoManagerException("deleteByPKs fail", e);
        }
    }

    @Override
    public int deleteAll() throws DaoManagerException {
        try {
            return dao.deleteAll();
        } catch (DaoException e) {
            throw new DaoManagerException("deleteAll fail", e);
        }
    }

    @Override
    public int count() {
        // count is the only operation without a try block and declares no DaoManagerException.
        return dao.count();
    }

    // ----------------------------------------
    // details
    // ----------------------------------------
    protected abstract Dao<?, ?> createDao();
}
