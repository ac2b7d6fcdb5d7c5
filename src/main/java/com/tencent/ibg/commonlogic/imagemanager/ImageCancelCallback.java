package com.tencent.ibg.commonlogic.imagemanager;

/**
 * Package-private callback that deletes a cached image file by its path.
 */
abstract interface ImageCancelCallback {
  public abstract void deleteFile(String path);
}
