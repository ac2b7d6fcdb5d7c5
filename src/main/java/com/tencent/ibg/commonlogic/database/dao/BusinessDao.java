/*
 * Declares the lower-level data-access contract for BaseDBModule entities keyed by a Serializable
 * primary key. It offers lookups and deletes by key, by key list or by column value, plus cache
 * and cacheDelete. Every database method throws DaoException; the two cache methods declare no
 * checked exception.
 */
package com.tencent.ibg.commonlogic.database.dao;

import com.tencent.ibg.commonlogic.database.module.BaseDBModule;
import com.tencent.ibg.commonlogic.exception.DaoException;

import java.io.Serializable;
import java.util.List;

/**
 * 数据访问接口，实现见orm.BaseDaoImpl
 *
 * @param <T>
 *            实体基础类
 * @param <PK>
 *            表主键
 */
public interface BusinessDao<T extends BaseDBModule, PK extends Serializable> {

    /**
     * Has the same two flags as BaseDaoManager's version but no autoThread, and it throws
     * DaoException instead.
     */
    T createOrUpdateModule(T module, boolean writeToDatabase, boolean preferNewModule) throws DaoException;

    List<T> createOrUpdateModules(List<T> modules, boolean writeToDatabase, boolean preferNewModule) throws DaoException;

    T findByPK(PK pk) throws DaoException;

    /**
     * Keys are List<?>, so a list of the wrong key type compiles.
     */
    List<T> findByPKs(List<?> pks) throws DaoException;

    List<T> findAll() throws DaoException;

    /**
     * Overload choice is static: a List argument declared as Object binds to the Object-value
     * version at 415, not this one.
     */
    List<T> findByColumn(String column, List<?> list) throws DaoException;

    List<T> findByColumn(String column, List<?> list, String orderedColumn, boolean ascending) throws DaoException;

    List<T> findByColumn(String column, Object value) throws DaoException;

    /**
     * Offset and limit are long, for paging through rows sorted by orderByColumn.
     */
    List<T> findByColumn(String column, Object value, String orderByColumn, boolean ascending, long offset,
            long limit) throws DaoException;

    /**
     * Returns a single module rather than a list for the first match.
     */
    T findFirstByColumn(String column, Object value) throws DaoException;

    T findFirstByColumn(String column, Object value, String orderedColumn, boolean ascending) throws DaoException;

    /**
     * Same shape as BaseDaoManager.findTop, with untyped bounds gtValue and ltValue.
     */
    List<T> findTop(String column, boolean ascending, long top, Object gtValue, Object ltValue) throws DaoException;

    /**
     * Each delete returns an int count.
     */
    int deleteByPK(PK pk) throws DaoException;

    int deleteByPKs(List<?> pks) throws DaoException;

    int deleteByColumn(String column, Object value) throws DaoException;

    /**
     * As with findByColumn, passing a List declared as Object picks the single-value overload at
     * 430.
     */
    int deleteByColumn(String column, List<?> value) throws DaoException;

    int deleteAll() throws DaoException;

    /**
     * 放入缓存，返回缓存中的实例
     */
    T cache(T module);

    /**
     * 从缓存中删除
     */
    void cacheDelete(PK pk);
}
