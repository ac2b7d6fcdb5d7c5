/*
 * Implemented by adapters that can re-read their data from the feeds cache.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

public interface FeedsReloadable {

  void reloadFromCache();
  
}
