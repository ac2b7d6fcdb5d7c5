/*
 * Same lazy create-and-cache scheme as the DaoManager class in this package, but for
 * BaseDaoManager subclasses and keyed by fully qualified class name. getDao checks daoCache and
 * falls back to the no-argument constructor. It logs reflection failures under the tag daoManager
 * and caches only non-null results. The returned DaoManager type is the imported commonlogic
 * interface, not the class of the same name in this package. Each typed getter casts the result to
 * its DAO interface.
 */
package com.tencent.ibg.mobileanalytics.library.businesslogic;

import com.tencent.ibg.mobileanalytics.library.businesslogic.log.dao.EventLogDao;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.dao.LaunchLogDao;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.dao.PageViewEndLogDao;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.dao.PageViewLogDao;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.dao.TerminalLogDao;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.dao.impl.EventLogDaoImpl;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.dao.impl.LaunchLogDaoImpl;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.dao.impl.PageViewEndLogDaoImpl;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.dao.impl.PageViewLogDaoImpl;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.dao.impl.TerminalLogDaoImpl;
import com.tencent.ibg.mobileanalytics.library.commonlogic.manager.DaoManager;
import com.tencent.ibg.mobileanalytics.library.commonlogic.manager.impl.BaseDaoManager;
import com.tencent.ibg.mobileanalytics.library.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class DaoManagerByName {
	/**
	 * A separate map from the cache in the businesslogic DaoManager class, so the two classes
	 * never share instances.
	 */
	static Map<String, Object> daoCache = new HashMap<String, Object>();
	
	public static <T extends BaseDaoManager<?, ?>> DaoManager<?, ?> getDao(Class<T> cls){
        
		BaseDaoManager<?, ?> dao = null;
        String key = getClassName(cls);
        if(daoCache.containsKey(key))
        {
            dao = (BaseDaoManager<?,?>)daoCache.get(key);
        }
        
        if(dao == null)
        {
            try {
				// Needs an accessible no-argument constructor. On the two caught exceptions, dao
				// stays null and the next call retries.
				dao = cls.newInstance();
			} catch (IllegalAccessException e) {
				Logger.error("daoManager", e.getMessage());
			} catch (InstantiationException e) {
				Logger.error("daoManager", e.getMessage());
			}
            if(dao != null)
            {
            	daoCache.put(key, dao);
            }
        }
		return dao;	
	}
	
	public static <T> String getClassName(Class<T> cls){//根据对象类型取得缓存的key
		// The full binary name is the key, e.g.
		// com.tencent.ibg.mobileanalytics.library.businesslogic.log.dao.impl.EventLogDaoImpl, so
		// same-named classes in different packages get separate slots.
		return cls.getName();
	}
	
	public static EventLogDao getEventLogDao(){
		// A null from getDao passes through the cast, so callers can receive a null DAO.
		return (EventLogDao) getDao(EventLogDaoImpl.class);
	}
	
	public static LaunchLogDao getLaunchLogDao(){
		return (LaunchLogDao) getDao(LaunchLogDaoImpl.class);
	}
	
	public static TerminalLogDao getTerminalLogDao(){
		return (TerminalLogDao) getDao(TerminalLogDaoImpl.class);
	}
	
	public static PageViewLogDao getPageViewLogDao(){
		return (PageViewLogDao) getDao(PageViewLogDaoImpl.class);
	}
	
	public static PageViewEndLogDao getPageViewEndLogDao(){
		return (PageViewEndLogDao) getDao(PageViewEndLogDaoImpl.class);
	}
}
