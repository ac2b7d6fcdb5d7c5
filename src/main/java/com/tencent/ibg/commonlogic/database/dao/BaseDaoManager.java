/*
 * Declares the manager-level data operations on BaseDBModule entities keyed by a Serializable
 * primary key. Compared with BusinessDao, it adds an autoThread flag to writes and reports
 * failures as DaoManagerException.
 */
package com.tencent.ibg.commonlogic.database.dao;

import com.tencent.ibg.commonlogic.database.module.BaseDBModule;
import com.tencent.ibg.commonlogic.exception.DaoManagerException;

import java.io.Serializable;
import java.util.List;

/**
 * 数据对外接口，实现见dao.impl.BaseDaoManagerImpl
 *
 * @param <T>
 *            实体基础类
 * @param <PK>
 *            表主键
 */
public interface BaseDaoManager<T extends BaseDBModule, PK extends Serializable> {

    /**
     * Declares no checked exception, unlike the four-argument overload below, so callers need no
     * try block here.
     */
    T createOrUpdateModule(T module);

    /**
     * Takes one more flag, autoThread, than BusinessDao's version of this call.
     */
    T createOrUpdateModule(T module, boolean writeToDatabase, boolean preferNewModule, boolean autoThread)
            throws DaoManagerException;

    List<T> createOrUpdateModules(List<T> modules);

    /**
     * Unlike the single-module four-argument form, this list form declares no checked exception.
     */
    List<T> createOrUpdateModules(List<T> modules, boolean writeToDatabase, boolean preferNewModule, boolean autoThread);

    T findByPK(PK pk) throws DaoManagerException;

    List<T> findAll() throws DaoManagerException;

    /**
     * Limit is a long, and both bounds are untyped Objects, so the compiler does not check them
     * against the column.
     */
    List<T> findTop(String orderColumn, boolean rankAscending, long limit, Object gtValue, Object ltValue)
            throws DaoManagerException;

    /**
     * deleteByPK declares no checked exception, while deleteByPKs and deleteAll throw
     * DaoManagerException.
     */
    int deleteByPK(PK pk);

    /**
     * Keys are typed List<?> rather than List<PK>, so the element type is not checked at compile
     * time.
     */
    int deleteByPKs(List<?> pks) throws DaoManagerException;

    int deleteAll() throws DaoManagerException;
}
