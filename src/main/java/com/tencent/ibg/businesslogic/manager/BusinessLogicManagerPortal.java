/*
 * Hands out one lazily created object per requested class, cached by fully qualified class name
 * inside the single shared instance. Unlike the DAO portals, it accepts any class that has an
 * accessible no-argument constructor and returns it with its own type.
 */
package com.tencent.ibg.businesslogic.manager;

import com.tencent.ibg.common.Logger;

import java.util.HashMap;
import java.util.Map;

public class BusinessLogicManagerPortal {
	private static BusinessLogicManagerPortal instance = null;
 
	Map<String, Object> cache = new HashMap<String, Object>();
 
	protected BusinessLogicManagerPortal() {
 
	}
 
	public static synchronized BusinessLogicManagerPortal getInstance() {
		if (instance == null) {
			instance = new BusinessLogicManagerPortal();
		}
		return instance;

	}
	
	/**
	 * The unchecked cast is safe in practice because entries are stored only under the name of
	 * their own class. When construction fails, null is returned and nothing is cached.
	 */
	public synchronized <T> T getLogicManager(Class<T> clazz) {
		T object = null;
		
		String className = getClassName(clazz);
		
		if (cache.containsKey(className)) {
			object = (T) cache.get(className);
		}
		
		if (object == null) {
			try {
				object = clazz.newInstance();
			} catch (IllegalAccessException e) {
				Logger.error("BusinessLogicManagerPortal", e.getMessage());
			} catch (InstantiationException e) {
				Logger.error("BusinessLogicManagerPortal", e.getMessage());
			}
			
			if (object != null) {
				cache.put(className, object);
			} else {
				Logger.error("BusinessLogicManagerPortal", String.format("fail to find logic manager %s", className));
			}
		}
		
		
		return object;
	}
	
	/**
	 * The cache key; subclasses can override it to change how classes map to cached instances.
	 */
	protected <T> String getClassName(Class<T> clazz) {
		return clazz.getName();
	}
}
