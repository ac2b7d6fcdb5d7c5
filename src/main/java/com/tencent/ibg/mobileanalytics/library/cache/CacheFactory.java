/*
 * Hands out one shared MemoryCache, created on first use. getInstance is synchronized, so
 * concurrent first calls build only one cache.
 */
package com.tencent.ibg.mobileanalytics.library.cache;

public class CacheFactory {

	private static Cache instance = null;

	public synchronized static Cache getInstance(){
		if(instance == null){
			instance = new MemoryCache();
		}
		return instance;
	}
}
