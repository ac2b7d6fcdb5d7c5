package com.tencent.ibg.commonlogic.imagemanager.storage.sqlite;

import com.tencent.ibg.commonlogic.database.dao.BaseDaoManager;
import com.tencent.ibg.commonlogic.exception.DaoManagerException;
import com.tencent.ibg.commonlogic.imagemanager.storage.ImageCacheRecord;

import java.io.Serializable;

/**
 * module为class ImageCacheRecord的数据库管理接口
 */
public interface ImageCacheDaoManagerApi extends BaseDaoManager<ImageCacheRecord, Serializable> {

  /**
   * 获取所有ImageCacheRecord对应数据的总大小
   * @return 大小(bytes)
   * @throws DaoManagerException
   */
  long totleSize() throws DaoManagerException;
}
