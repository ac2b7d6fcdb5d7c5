package com.tencent.ibg.commonlogic.imagemanager;

/**
 * Package-private callback that receives the url whose load was cancelled.
 */
abstract interface ImageCancelCallback {
  public abstract void onCancel(String url);
}
