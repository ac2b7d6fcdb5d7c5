/*
 * Lazily creates DAO manager objects by reflection and keeps one per fully qualified class name in
 * a map owned by the single shared instance. getDaoManager takes a class name string and
 * findDaoManager takes a Class object, but both key the same cache with Class.getName(), so an
 * object created through one is returned by the other. The typed module-list getters go through
 * findDaoManager and cast its result. When creation fails, the error is logged and null is
 * returned without being cached, so a later call tries again.
 */
package com.tencent.ibg.businesslogic.manager;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.businesslogic.base.database.daomanager.BaseBusinessDaoManager;
import com.tencent.ibg.businesslogic.base.database.daomanager.impl.BaseBusinessDaoManagerImpl;
import com.tencent.ibg.businesslogic.base.database.module.BaseBusinessDBModule;
import com.tencent.ibg.businesslogic.modulelist.database.daomanager.ModuleListInfoDaoManager;
import com.tencent.ibg.businesslogic.modulelist.database.daomanager.ModuleListItemDaoManager;
import com.tencent.ibg.businesslogic.modulelist.database.daomanager.impl.ModuleListInfoDaoManagerImpl;
import com.tencent.ibg.businesslogic.modulelist.database.daomanager.impl.ModuleListItemDaoManagerImpl;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BusinessDaoManagerPortal {
	/**
	 * Created on the first getInstance call; the method is synchronized on the class, so
	 * concurrent first calls still get one instance.
	 */
	private static BusinessDaoManagerPortal instance = null;
 
	/**
	 * Maps a fully qualified class name to the manager created for it; in this class only the
	 * synchronized lookups read or write it.
	 */
	Map<String, Object> cache = new HashMap<String, Object>();
 
	protected BusinessDaoManagerPortal() {
 
	}
 
	public static synchronized BusinessDaoManagerPortal getInstance() {
		if (instance == null) {
			instance = new BusinessDaoManagerPortal();
		}
		return instance;

	}

	/**
	 * The name must be a fully qualified class name with an accessible no-argument constructor. An
	 * object of another type already cached under the same name fails the cast here.
	 */
	public synchronized BaseBusinessDaoManager<BaseBusinessDBModule, Serializable> getDaoManager(String name) {
		BaseBusinessDaoManager<BaseBusinessDBModule, Serializable> daoManager = null;

		if (cache.containsKey(name)) {
			daoManager = (BaseBusinessDaoManager<BaseBusinessDBModule, Serializable>) cache
					.get(name);
		}

		if (daoManager == null) {
			try {
				// Only these three checked exceptions are caught; exceptions thrown by the
				// constructor itself, or a class that is not a BaseBusinessDaoManager, propagate
				// to the caller.
				daoManager = (BaseBusinessDaoManager<BaseBusinessDBModule, Serializable>) Class
						.forName(name).newInstance();

			} catch (ClassNotFoundException e) {
				Logger.error("BusinessDaoManagerPortal", String.format("create daomanager Class(%s) ClassNotFoundException",name));
			} catch (IllegalAccessException e) {
				Logger.error("BusinessDaoManagerPortal", String.format("create daomanager Class(%s) IllegalAccessException",name));
			} catch (InstantiationException e) {
				Logger.error("BusinessDaoManagerPortal", String.format("create daomanager Class(%s) InstantiationException",name));
			}
			
			// A failed creation is not cached, so every call with a bad name repeats the
			// reflective lookup and logs the error again.
			if (daoManager == null) {
			 Logger.error("daoManager", String.format("daoManager with name %s not found!",name));
			}else {
				cache.put(name, daoManager);
			}
		}

		return daoManager;

	}
	

	 /**
	  * Its result is the cache key, so it must match the string form that getDaoManager callers
	  * pass.
	  */
	 public <T> String getClassName(Class<T> clazz) {
			 return clazz.getName();
	}
	 

	
	 /**
	  * The cast succeeds because findDaoManager instantiates exactly the requested implementation
	  * class.
	  */
	 public ModuleListInfoDaoManager getModuleListInfoDaoManager() {
		 return (ModuleListInfoDaoManager)findDaoManager(ModuleListInfoDaoManagerImpl.class);
	 }
	 
	 public ModuleListItemDaoManager getModuleListItemDaoManager() {
		 return (ModuleListItemDaoManager)findDaoManager(ModuleListItemDaoManagerImpl.class);
	 }
	 

	

	
	/**
	 * Returns the cached instance of clazz, or creates one through its no-argument constructor and
	 * caches it. Returns null when construction fails.
	 */
	public synchronized <T extends BaseBusinessDaoManagerImpl<?,?>> BaseBusinessDaoManager<?,?> findDaoManager(Class<T> clazz) {
		BaseBusinessDaoManagerImpl<?,?> manager = null;
		
		String className = getClassName(clazz);
		
		if (cache.containsKey(className)) {
			manager = (BaseBusinessDaoManagerImpl<?,?>) cache
					.get(className);
		}
		
		if (manager == null) {
			Logger.debug("BusinessDaoManagerPortal", String.format("findByDaoManagerClass %s", clazz.getName()));
			try {
				manager = clazz.newInstance();
			} catch (IllegalAccessException e) {
				Logger.error("BusinessDaoManagerPortal", e.getMessage());
			} catch (InstantiationException e) {
				Logger.error("BusinessDaoManagerPortal", e.getMessage());
			}
			
			// Only a successful instance is stored, so a failure is retried on the next call
			// instead of being remembered.
			if (manager != null) {
				cache.put(className, manager);
				Logger.debug("BusinessDaoManagerPortal", String.format("findByDaoManagerClass result: %s", manager.getClass().getName()));
			} else {
				Logger.error("BusinessDaoManagerPortal", String.format("fail to find daoManager %s", className));
			}
		}
		
		
		return manager;
	}
}
