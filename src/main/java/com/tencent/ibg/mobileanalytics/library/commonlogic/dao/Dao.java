package com.tencent.ibg.mobileanalytics.library.commonlogic.dao;

import com.tencent.ibg.mobileanalytics.library.commonlogic.exception.DaoException;

import java.io.Serializable;
import java.util.List;

/**
 * Keys are matched by their string form; the flags on save control re-reading after insert and
 * whether an existing record is replaced.
 */
public interface Dao<T extends Serializable, PK extends Serializable> {

    /**
     * 保存对象
     *
     * @param entity 对象
     * @return 保存后的对象
     */
    public T save(T entity, boolean reGet, boolean replaceIfExists) throws DaoException;

    /**
     * 查询所有数据
     *
     * @return
     */
    public List<T> findAll() throws DaoException;

    /**
     * 删除所有数据
     *
     * @return 删除的行数
     */
    public int deleteAll() throws DaoException;

    /**
     * 根据主键列表删除数据
     *
     * @return 删除的行数
     */
    public int deleteByKeys(List<?> list) throws DaoException;

    /**
     * 查询记录个数
     *
     * @return
     */
    public int count();


}
