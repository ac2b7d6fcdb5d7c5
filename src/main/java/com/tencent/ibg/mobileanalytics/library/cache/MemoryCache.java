/*
 * HashMap-backed Cache that wraps each value in a CacheEntry, refreshes the entry's access time on
 * reads, and counts hits and misses. A get returns null both for a missing key and for a key
 * stored with a null value; only the hit and miss counters tell the two apart.
 */
package com.tencent.ibg.mobileanalytics.library.cache;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MemoryCache implements Cache {

	/**
	 * Static, so the counts are totals across all MemoryCache instances rather than per cache.
	 */
	static long hits = 0;
	static long misses = 0;
	
	Map<String, Object> entries;
	
	protected MemoryCache(){
		entries = new HashMap<String, Object>();
	}
	
	@Override
	public Serializable get(String key) {
		CacheEntry<?> entry = (CacheEntry<?>)entries.get(key);
        Serializable value = null;
        if(entry != null){
        	entry.setAccessDate(new Date());
            value = entry.getValue();
            recordHit(key);
        }else{
            recordMiss(key);
        }
        return value;
	}

	@Override
	public Serializable put(Serializable value, String key) {
		CacheEntry<Serializable> tempCacheEntry = new CacheEntry<Serializable>(value, key);
        // Putting an existing key replaces the whole entry, which resets its creation date.
        entries.put(key, tempCacheEntry);
        value = tempCacheEntry.getValue();
        onEntryPut(key);
        onCacheChanged();
        return value;
	}
	
	/**
	 * Package-private empty hook run after each put. A subclass in this package can override it,
	 * as it can recordHit, recordMiss and onCacheChanged.
	 */
	void onEntryPut(String key){
	}
	
    void recordHit(String key){
        hits++;
    }

    void recordMiss(String key){
        misses++;
    }
    
    void onCacheChanged() {
    }
}
