package com.tencent.ibg.commonlogic.imagemanager;

/**
 * Detaches a listener from the load for a url.
 */
public interface ImageCallbackRegistrar{
  public abstract void unregister(String url, ImageLoadListener listener);
}
