/*
 * Creates one shared LruMemoryCache on first use. getInstance is synchronized, so concurrent first
 * calls get the same instance.
 */
package com.tencent.ibg.foundation.cache;

public class CacheManager {
    
    private static Cache instance = null;
    
    /* 单例 */
    public synchronized static Cache getInstance() {
        if (instance == null) {
            instance = new LruMemoryCache();
        }
        return instance;
    }
    
}
