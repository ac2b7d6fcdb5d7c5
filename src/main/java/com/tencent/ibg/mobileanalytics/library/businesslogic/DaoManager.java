/*
 * Lazily creates and caches one instance of each store implementation class and hands out typed
 * store getters. getDao looks the class's key up in the shared daoCache. If nothing is cached, it
 * builds an instance through the no-argument constructor. It caches only a non-null result, so a
 * failed construction is tried again on the next call. The typed getters cast the result to their
 * store interface, which throws ClassCastException if an implementation does not implement it.
 */
package com.tencent.ibg.mobileanalytics.library.businesslogic;

import com.tencent.ibg.mobileanalytics.library.businesslogic.log.store.EventLogStore;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.store.LaunchLogStore;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.store.PageViewEndLogStore;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.store.PageViewLogStore;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.store.TerminalLogStore;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.store.impl.EventLogStoreImpl;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.store.impl.LaunchLogStoreImpl;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.store.impl.PageViewEndLogStoreImpl;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.store.impl.PageViewLogStoreImpl;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.store.impl.TerminalLogStoreImpl;
import com.tencent.ibg.mobileanalytics.library.commonlogic.dao.Dao;
import com.tencent.ibg.mobileanalytics.library.commonlogic.dao.impl.AbstractDaoImpl;
import com.tencent.ibg.mobileanalytics.library.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class DaoManager {
	/**
	 * Static and shared by all callers for the life of the process. Values are AbstractDaoImpl
	 * instances keyed by getKey.
	 */
	static Map<String, Object> daoCache = new HashMap<String, Object>();
	public static <T extends AbstractDaoImpl<?, ?>> Dao<?, ?> getDao(Class<T> cls){
        
		AbstractDaoImpl<?, ?> dao = null;
        String key = getKey(cls);
        if(daoCache.containsKey(key))
        {
            dao = (AbstractDaoImpl<?,?>)daoCache.get(key);
        }
        
        if(dao == null)
        {
            try {
				// newInstance needs an accessible no-argument constructor. If either caught
				// exception is thrown, it is logged under the tag dao, dao stays null, null is
				// returned and nothing is cached.
				dao = cls.newInstance();
			} catch (IllegalAccessException e) {
				Logger.error("dao", e.getMessage());
			} catch (InstantiationException e) {
				Logger.error("dao", e.getMessage());
			}
            if(dao != null)
            {
            	daoCache.put(key, dao);
            }
        }
		return dao;	
	}
	
	public static <T> String getKey(Class<T> cls){//根据对象类型取得缓存的key
		// The key is the unqualified class name, e.g. EventLogStoreImpl, so entries are told apart
		// only by simple name.
		return cls.getSimpleName();
	}
	
	/**
	 * Each getter returns the store of the class it passes.
	 */
	public static EventLogStore getEventLogStore(){
		// A failed construction makes getDao return null, and the cast lets null through, so
		// callers can receive a null store.
		return (EventLogStore) getDao(EventLogStoreImpl.class);
	}
	
	public static LaunchLogStore getLaunchLogStore(){
		return (LaunchLogStore) getDao(LaunchLogStoreImpl.class);
	}
	
	public static TerminalLogStore getTerminalLogStore(){
		return (TerminalLogStore) getDao(TerminalLogStoreImpl.class);
	}
	
	public static PageViewLogStore getPageViewLogStore(){
		return (PageViewLogStore) getDao(PageViewLogStoreImpl.class);
	}
	
	public static PageViewEndLogStore getPageViewEndLogStore(){
		return (PageViewEndLogStore) getDao(PageViewEndLogStoreImpl.class);
	}

}
