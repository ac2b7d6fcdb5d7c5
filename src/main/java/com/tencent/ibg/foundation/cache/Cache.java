/*
 * Key-value store contract; put takes the value first and the key second.
 */
package com.tencent.ibg.foundation.cache;

public interface Cache {
    
    public Object get(String key);
    
    public Object put(Object value, String key);
    
    public boolean remove(String key);
}
