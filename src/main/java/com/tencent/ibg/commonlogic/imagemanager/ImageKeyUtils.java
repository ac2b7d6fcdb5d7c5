/*
 * Maps a url to a cache file named by its String hash.
 */
package com.tencent.ibg.commonlogic.imagemanager;

import com.tencent.ibg.commonlogic.cache.CachePaths;

public class ImageKeyUtils {
  protected static String cacheDir = CachePaths.getNetImagesDir();

  public static String getCachePath(String url)
  {
    url = hashKey(url);
    // E.g. the url a hashes to 97, giving cacheDir followed by 97.
    return cacheDir + url;
  }

  public static String hashKey(String url) {
    return "" + url.hashCode();
  }
}
