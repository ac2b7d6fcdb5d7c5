/*
 * Singleton manager for ImageCacheRecord built on BaseDaoManagerImpl, supplying ImageCacheDao as
 * its underlying DAO through genericDao(). totleSize casts the inherited genericDao field to
 * ImageCacheDaoApi to reach the sum query. It then rewraps any DaoException as a
 * DaoManagerException, which ImageCacheStoreImpl logs and turns into -1.
 */
package com.tencent.ibg.commonlogic.imagemanager.storage.sqlite;

import com.tencent.ibg.commonlogic.database.dao.BusinessDao;
import com.tencent.ibg.commonlogic.database.dao.impl.BaseDaoManagerImpl;
import com.tencent.ibg.commonlogic.exception.DaoException;
import com.tencent.ibg.commonlogic.exception.DaoManagerException;
import com.tencent.ibg.commonlogic.imagemanager.storage.ImageCacheRecord;

import java.io.Serializable;

public class ImageCacheDaoManager extends BaseDaoManagerImpl<ImageCacheRecord, Serializable> implements ImageCacheDaoManagerApi {

  @Override
  protected BusinessDao<?, ?> genericDao() {
    return ImageCacheDao.getInstance();
  }

  private static ImageCacheDaoManagerApi instance = null;

  protected ImageCacheDaoManager() {}

  /**
   * Synchronized lazy creation; the protected constructor keeps every caller on this path.
   */
  public static synchronized ImageCacheDaoManagerApi getInstance() {
    if (instance == null) {
      instance = new ImageCacheDaoManager();
    }
    return instance;
  }

  @Override
  public long totleSize() throws DaoManagerException {
    try {
      return ((ImageCacheDaoApi) genericDao).totleSize();
    } catch (DaoException e) {
      throw new DaoManagerException("totleSize失败", e);
    }
  }
}


/**
 * module为class ImageCacheRecord的数据库操作类
 */
