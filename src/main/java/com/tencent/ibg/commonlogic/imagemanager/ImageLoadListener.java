/*
 * Listener for a network image load: failure with a status code, success with its bitmap, and
 * progress.
 */
package com.tencent.ibg.commonlogic.imagemanager;

import android.graphics.Bitmap;

public abstract interface ImageLoadListener
{
  public abstract void onFail(String url, int statusCode);

  public abstract void onSuccess(String url, Bitmap bitmap);
  
  public abstract void onProgress(String url, long current, long total);

}
