package com.tencent.ibg.mobileanalytics.library.commonlogic.manager;

import com.tencent.ibg.mobileanalytics.library.commonlogic.exception.DaoManagerException;

import java.io.Serializable;
import java.util.List;

/**
 * Dao的Manager类，操作DAO执行增、删、改、查等操作。
 */
public interface DaoManager<T extends Serializable, PK extends Serializable> {

    /**
     * 创建或更新
     */
    public T createOrUpdate(T module) throws DaoManagerException;

    /**
     * 获取所有数据
     */
    public List<T> findAll() throws DaoManagerException;

    /**
     * 根据主键列表删除记录
     */
    public int deleteByPKs(List<?> pks) throws DaoManagerException;

    /**
     * 删除所有记录
     */
    public int deleteAll() throws DaoManagerException;

    /**
     * 返回Dao中所有元素的数量。
     */
    public int count();
}
