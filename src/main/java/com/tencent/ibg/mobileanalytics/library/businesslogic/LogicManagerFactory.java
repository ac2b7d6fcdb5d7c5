/*
 * Lazily creates and caches logic managers keyed by simple class name, with getLogManager as the
 * public entry point. getLogicManager casts both cached and newly built instances to
 * LogLogicManager, so the class passed in must yield one.
 */
package com.tencent.ibg.mobileanalytics.library.businesslogic;

import com.tencent.ibg.mobileanalytics.library.businesslogic.log.logic.LogLogicManager;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.logic.impl.LogLogicManagerImpl;
import com.tencent.ibg.mobileanalytics.library.commonlogic.logicmanager.LogicManager;
import com.tencent.ibg.mobileanalytics.library.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class LogicManagerFactory {
	static Map<String, LogicManager> managers = new HashMap<String, LogicManager>();
	
	protected static LogicManager getLogicManager(Class<?> cls){//传入任意继承于系统类LogicManager的元素，返回请求对应的LogicManager实例。
		
		LogLogicManager manager = null;
        String key = getKey(cls);
        if(managers.containsKey(key))
        {
            manager = (LogLogicManager)managers.get(key);
        }
        
        if(manager == null)
        {
            try {
            	// The cast comes before caching, so a class that is not a LogLogicManager throws
            	// ClassCastException here and is never stored. Reflection failures are logged and
            	// give null.
            	manager = (LogLogicManager)cls.newInstance();
			} catch (IllegalAccessException e) {
				Logger.error("daoManager", e.getMessage());
			} catch (InstantiationException e) {
				Logger.error("daoManager", e.getMessage());
			}
            if(manager != null)
            {
            	managers.put(key, manager);
            }
        }
		return manager;	
		
	}
	
	protected static String getKey(Class<?> cls){
		return cls.getSimpleName();
	}
	
	public static LogLogicManager getLogManager(){
		return (LogLogicManager) getLogicManager(LogLogicManagerImpl.class);
	}

}
