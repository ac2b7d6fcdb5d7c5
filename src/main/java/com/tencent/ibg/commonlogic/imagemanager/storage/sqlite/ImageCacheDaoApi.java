package com.tencent.ibg.commonlogic.imagemanager.storage.sqlite;

import com.tencent.ibg.commonlogic.database.dao.BusinessDao;
import com.tencent.ibg.commonlogic.exception.DaoException;
import com.tencent.ibg.commonlogic.imagemanager.storage.ImageCacheRecord;

import java.io.Serializable;

/**
 * module为class ImageCacheRecord的数据库操作接口
 */
public interface ImageCacheDaoApi extends BusinessDao<ImageCacheRecord, Serializable> {

  /**
   * 获取所有ImageCacheRecord对应数据的总大小
   * @return 大小(bytes)
   * @throws DaoException
   */
  long totleSize() throws DaoException;
}
