/*
 * Maps one cached image to a row of the ORMLite table cache_image, holding its filename, byte size
 * and timestamp. The column-name constants are also used to build queries: ImageCacheStoreImpl
 * sorts by size or age with them, and ImageCacheDao sums sizes with them. They must therefore stay
 * identical to the names in the field annotations. The record names its own manager and database,
 * so the base module layer can find where to store it.
 */
package com.tencent.ibg.commonlogic.imagemanager.storage;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.tencent.ibg.commonlogic.database.DatabaseConfig;
import com.tencent.ibg.commonlogic.database.module.BaseDBModuleWithId;
import com.tencent.ibg.commonlogic.imagemanager.storage.sqlite.ImageCacheDaoManager;

import java.util.Date;

@DatabaseTable(tableName = "cache_image")
public class ImageCacheRecord extends BaseDBModuleWithId {

  /**
   * Changing any of these names changes both the schema column and every query that sorts or sums
   * by it.
   */
  final static public String FILENAME_COLUMN_NAME = "filename";
  final static public String FILESIZE_COLUMN_NAME = "filesize";
  final static public String TIMESTAMP_COLUMN_NAME = "timestamp";

  @DatabaseField(columnName = FILENAME_COLUMN_NAME)
  private String mFilename;

  @DatabaseField(columnName = FILESIZE_COLUMN_NAME)
  private long mFilesize;

  @DatabaseField(columnName = TIMESTAMP_COLUMN_NAME)
  private Date mTimestamp;

  public String getmFilename() {
    return mFilename;
  }

  public void setmFilename(String mFilename) {
    this.mFilename = mFilename;
  }

  public Date getmTimestamp() {
    return mTimestamp;
  }

  public void setmTimestamp(Date mTimestamp) {
    this.mTimestamp = mTimestamp;
  }

  public long getmFilesize() {
    return mFilesize;
  }

  public void setmFilesize(long mFilesize) {
    this.mFilesize = mFilesize;
  }

  /**
   * The filename serves as this record's primary key for the base module.
   */
  @Override
  public String modulePK() {
    return mFilename;
  }

  /**
   * Ties records to the ImageCacheDaoManager singleton class and to the app-wide database name
   * from DatabaseConfig.
   */
  @Override
  public Class<?> daoManagerClass() {
    return ImageCacheDaoManager.class;
  }

  @Override
  public String dbName() {
    return DatabaseConfig.databaseName;
  }

}
