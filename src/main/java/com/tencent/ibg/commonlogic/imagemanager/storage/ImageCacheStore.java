package com.tencent.ibg.commonlogic.imagemanager.storage;

import java.util.List;

/**
 * Failures never surface as exceptions here. Each method reports them through its return value
 * (null, 0 or -1), so callers must check it.
 */
public interface ImageCacheStore {
  
  /**
   * 保存记录
   * @param record 记录
   * @param async true:自动选择线程（异步保存），false:在调用线程保存
   * @return 保存成功返回record，失败返回null
   */
  ImageCacheRecord save(ImageCacheRecord record, boolean async);
  
  /**
   * 查找所有记录
   * @return 如果失败返回null
   */
  List<ImageCacheRecord> findAll();
  
  /**
   * 查询占用空间比较大的记录
   * @param count 要查询的记录条数
   * @return 如果失败返回null
   */
  List<ImageCacheRecord> findLargest(int count);
  
  /**
   * 查询最旧的记录
   * @param count 要查询的记录条数
   * @return 如果失败返回null
   */
  List<ImageCacheRecord> findOldest(int count);
  
  /**
   * 删除指定图片缓存记录
   * @param key 图片缓存key
   * @return 返回删除成功的条数，失败返回0
   */
  int deleteByKey(String key);
  
  
  /**
   * 删除所有图片缓存记录
   * @return 返回删除成功的条数，失败返回0
   */
  int deleteAll();
  
  /**
   * 所有图片的总大小
   * @return 返回总大小，失败返回-1
   */
  long totalSize();
}
