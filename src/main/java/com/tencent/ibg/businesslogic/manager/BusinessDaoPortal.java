/*
 * Builds DAO objects by reflection and keeps one per implementation class name in a map owned by
 * the single shared instance. The typed module-list getters pass their implementation class to
 * findDao and cast the result to the DAO interface. Failures are logged, and the resulting null is
 * not cached.
 */
package com.tencent.ibg.businesslogic.manager;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.commonlogic.database.dao.BusinessDao;
import com.tencent.ibg.commonlogic.database.orm.BaseDaoImpl;
import com.tencent.ibg.businesslogic.modulelist.database.dao.ModuleListInfoDao;
import com.tencent.ibg.businesslogic.modulelist.database.dao.ModuleListItemDao;
import com.tencent.ibg.businesslogic.modulelist.database.dao.impl.ModuleListInfoDaoImpl;
import com.tencent.ibg.businesslogic.modulelist.database.dao.impl.ModuleListItemDaoImpl;

import java.util.HashMap;
import java.util.Map;

public class BusinessDaoPortal {
	private static BusinessDaoPortal instance = null;
 
	/**
	 * Maps fully qualified DAO class names to their single instance; written only inside the
	 * synchronized findDao.
	 */
	Map<String, Object> cache = new HashMap<String, Object>();
 
	protected BusinessDaoPortal() {
 
	}
 
	public static synchronized BusinessDaoPortal getInstance() {
		if (instance == null) {
			instance = new BusinessDaoPortal();
		}
		return instance;

	}
	

	 public <T> String getClassName(Class<T> clazz) {
			 return clazz.getName();
	}
	 

	
	 /**
	  * The cast holds because findDao builds exactly ModuleListInfoDaoImpl.
	  */
	 public ModuleListInfoDao getModuleListInfoDao() {
		 return (ModuleListInfoDao)findDao(ModuleListInfoDaoImpl.class);
	 }
	 
	 public ModuleListItemDao getModuleListItemDao() {
		 return (ModuleListItemDao)findDao(ModuleListItemDaoImpl.class);
	 }
	 
	
	/**
	 * Returns the cached DAO for clazz or builds one with its no-argument constructor. Returns
	 * null, without caching it, when construction throws IllegalAccessException or
	 * InstantiationException.
	 */
	public synchronized <T extends BaseDaoImpl<?,?>> BusinessDao<?,?> findDao(Class<T> clazz) {
		BaseDaoImpl<?,?> dao = null;
		
		String className = getClassName(clazz);
		
		if (cache.containsKey(className)) {
			dao = (BaseDaoImpl<?,?>) cache
					.get(className);
		}
		
		if (dao == null) {
			Logger.debug("BusinessDaoPortal", String.format("findByDaoClass %s", clazz.getName()));
			try {
				dao = clazz.newInstance();
			} catch (IllegalAccessException e) {
				Logger.error("BusinessDaoPortal", e.getMessage());
			} catch (InstantiationException e) {
				Logger.error("BusinessDaoPortal", e.getMessage());
			}
			
			// Storing only successful instances means a failing class is retried, and logged
			// again, on each call.
			if (dao != null) {
				cache.put(className, dao);
			} else {
				Logger.error("BusinessDaoPortal", String.format("fail to find dao %s", className));
			}
		}
		
		
		return dao;
	}
}
