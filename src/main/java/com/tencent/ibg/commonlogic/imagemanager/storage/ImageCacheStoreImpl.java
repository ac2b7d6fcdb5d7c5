/*
 * Implements the image cache store by forwarding each call to the ImageCacheDaoManager singleton.
 * Every DaoManagerException is caught, logged under the imageManager tag and turned into a
 * sentinel result: null for save and the finders, 0 for deletes, and -1 for totalSize. Callers
 * never see the exception, so they must check the returned value instead. getDaoManager is the one
 * place the manager is obtained, which lets a subclass override it to supply another
 * ImageCacheDaoManagerApi.
 */
package com.tencent.ibg.commonlogic.imagemanager.storage;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.commonlogic.exception.DaoManagerException;
import com.tencent.ibg.commonlogic.imagemanager.storage.sqlite.ImageCacheDaoManager;
import com.tencent.ibg.commonlogic.imagemanager.storage.sqlite.ImageCacheDaoManagerApi;

import java.util.ArrayList;
import java.util.List;

class ImageCacheStoreImpl implements ImageCacheStore {
    
  final static private String LOG_TAG = "imageManager";
  
  protected ImageCacheDaoManagerApi getDaoManager() {
    return ImageCacheDaoManager.getInstance();
  }
  
  @Override
  public ImageCacheRecord save(ImageCacheRecord record, boolean async) {
    ImageCacheRecord retval = null;
    try {
      // async and the two true flags go straight to createOrUpdateModule, so their effect is
      // decided by the base manager; on failure the method returns null rather than the record.
      retval = getDaoManager().createOrUpdateModule(record, true, true, async);
    } catch (DaoManagerException e) {
      Logger.error(LOG_TAG, String.format("createOrUpdate失败:%s", e.getMessage()));
    }
    return retval;
  }
  
  
  
  @Override
  public List<ImageCacheRecord> findAll() {
    List<ImageCacheRecord> retval = null;
    try {
      retval = getDaoManager().findAll(); 
    } catch (DaoManagerException e) {
      Logger.error(LOG_TAG, String.format("findAll失败:%s", e.getMessage()));
    }
    return retval;
  }

  @Override
  public List<ImageCacheRecord> findLargest(int count) {
    List<ImageCacheRecord> retval = null;
    try {
      // The false flag here and true in findOldest choose the sort direction. For example, count 3
      // over sizes 10, 50, 30 and 80 should give 80, 50 and 30, while findOldest returns the
      // earliest timestamps first.
      retval = getDaoManager().findTop(ImageCacheRecord.FILESIZE_COLUMN_NAME, false, count, null, null); 
    } catch (DaoManagerException e) {
      Logger.error(LOG_TAG, String.format("findLargeRecords失败:%s", e.getMessage()));
    }
    return retval;
  }

  @Override
  public List<ImageCacheRecord> findOldest(int count) {
    List<ImageCacheRecord> retval = null;
    try {
      retval = getDaoManager().findTop(ImageCacheRecord.TIMESTAMP_COLUMN_NAME, true, count, null, null); 
    } catch (DaoManagerException e) {
      Logger.error(LOG_TAG, String.format("findOldRecords失败:%s", e.getMessage()));
    }
    return retval;
  }

  /**
   * Not part of ImageCacheStore. deleteByKey wraps its single key in a list and reuses this
   * method, so both report the row count from deleteByPKs, or 0 when it throws.
   */
  public int deleteByKeys(List<String> keys) {
    int retval = 0;
    try {
      retval = getDaoManager().deleteByPKs(keys);
    } catch (DaoManagerException e) {
      Logger.error(LOG_TAG, String.format("delete失败:%s", e.getMessage()));
    }
    return retval;
  }
  
  @Override
  public int deleteByKey(String key) {
    List<String> keys = new ArrayList<String>();
    keys.add(key);
    return deleteByKeys(keys);
  }

  @Override
  public int deleteAll() {
    int retval = 0;
    try {
      retval = getDaoManager().deleteAll();
    } catch (DaoManagerException e) {
      Logger.error(LOG_TAG, String.format("deleteAll失败:%s", e.getMessage()));
    }
    return retval;
  }
  
  @Override
  public long totalSize() {
    // -1 survives only when the manager throws, so callers should read a negative result as
    // failure.
    long totleSizeValue = -1;
    try {
      totleSizeValue = getDaoManager().totleSize();
    } catch (DaoManagerException e) {
      Logger.error(LOG_TAG, String.format("totleSize失败:%s", e.getMessage()));
    }
    return totleSizeValue;
  }

}
