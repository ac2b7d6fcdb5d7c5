/*
 * Wraps a cached value with its key, its creation time and its last access time. MemoryCache
 * creates one entry per put and refreshes accessDate on each successful get.
 */
package com.tencent.ibg.mobileanalytics.library.cache;

import java.io.Serializable;
import java.util.Date;

public class CacheEntry<T extends Serializable> {

	T value;
	String key;
	Date createdDate;
    Date accessDate;
    int ttl = 3000;

    
    public CacheEntry(T value, String key){
    	this.value = value; 
        setKey(key);
        createdDate = new Date();
        accessDate = new Date();
    }
    
    public T getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setAccessDate(Date accessDate) {
        this.accessDate = accessDate;
    }
}
