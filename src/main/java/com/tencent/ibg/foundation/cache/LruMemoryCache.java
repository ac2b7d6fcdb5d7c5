/*
 * Adapts the support-library LruCache to the Cache interface, swapping put's arguments into
 * key-then-value order.
 */
package com.tencent.ibg.foundation.cache;

import android.support.v4.util.LruCache;

class LruMemoryCache implements Cache {
    LruCache<String, Object> cache = null;
    
    protected LruMemoryCache() {
        // sizeOf is not overridden, so 2000 is an entry count; past it the least recently used
        // entry is evicted.
        cache = new LruCache<String, Object>(2000);
    }
    
    @Override
    public Object get(String key) {
        return cache.get(key);
    }
    
    @Override
    public Object put(Object value, String key) {
        return cache.put(key, value);
    }
    
    @Override
    public boolean remove(String key) {
        cache.remove(key);
        return true;
    }
}
