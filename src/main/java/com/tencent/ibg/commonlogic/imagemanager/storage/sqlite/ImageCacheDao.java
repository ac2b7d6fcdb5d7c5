/*
 * Singleton ORMLite data access object for ImageCacheRecord that adds a total-size query to
 * BaseDaoImpl. totleSize uses the query builder to produce a SELECT SUM(filesize) statement and
 * reads its single value with queryRawValue. An SQLException is rethrown as DaoException, carrying
 * the exception's cause.
 */
package com.tencent.ibg.commonlogic.imagemanager.storage.sqlite;

import com.j256.ormlite.stmt.QueryBuilder;
import com.tencent.ibg.commonlogic.database.orm.BaseDaoImpl;
import com.tencent.ibg.commonlogic.exception.DaoException;
import com.tencent.ibg.commonlogic.imagemanager.storage.ImageCacheRecord;

import java.io.Serializable;
import java.sql.SQLException;

public class ImageCacheDao extends BaseDaoImpl<ImageCacheRecord, Serializable> implements ImageCacheDaoApi {

  private static ImageCacheDaoApi instance = null;
  
  /**
   * The protected constructor keeps callers on getInstance.
   */
  protected ImageCacheDao() {}
  
  /**
   * Synchronized, so concurrent first calls still create only one instance.
   */
  public static synchronized ImageCacheDaoApi getInstance() {
    if (instance == null) {
      instance = new ImageCacheDao();
    }
    return instance;
  }
  
  @Override
  public long totleSize() throws DaoException {
    long retValue = -1;
    try {
      QueryBuilder<ImageCacheRecord, Serializable> queryBuilder = getDataDao().queryBuilder();
      queryBuilder.selectRaw(String.format("SUM(%s)", ImageCacheRecord.FILESIZE_COLUMN_NAME));
      retValue = getDataDao().queryRawValue(queryBuilder.prepareStatementString());
    } catch (SQLException e) {
      throw new DaoException(_moduleClass.toString(), "query", "totleSize", e.getCause());
    }
    return retValue;
  }
}
