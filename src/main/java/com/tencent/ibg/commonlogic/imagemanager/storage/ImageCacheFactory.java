/*
 * Lazily creates one shared ImageCacheStoreImpl and hands it out, with creation guarded by the
 * class lock.
 */
package com.tencent.ibg.commonlogic.imagemanager.storage;

public class ImageCacheFactory {

  private static ImageCacheStore instance = null;
  public synchronized static ImageCacheStore getInstance() {
    if (instance == null) {
      instance = new ImageCacheStoreImpl();
    }
    return instance;
  }
}
