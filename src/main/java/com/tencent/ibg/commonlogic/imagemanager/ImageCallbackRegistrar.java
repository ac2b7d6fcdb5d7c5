package com.tencent.ibg.commonlogic.imagemanager;

/**
 * Attaches a listener to the load for a url.
 */
public interface ImageCallbackRegistrar{
  public abstract void register(String url, ImageLoadListener listener);
}
