/*
 * Saves business modules of any type by sending each one to the DAO manager its daoManagerClass
 * names, looked up through BusinessDaoManagerPortal. The batch method runs every module through
 * setCache and returns those results. It then writes the modules either later, through a
 * ModulesSaveTask queued on RunnableTable, or at once. Both ways end in
 * createOrUpdateModulesCommonOperation, which calls createOrUpdateModuleCommon for each module.
 * Subclasses supply only the DAO.
 */
package com.tencent.ibg.businesslogic.base.database.daomanager.impl;

import com.tencent.ibg.businesslogic.base.database.dao.BaseBusinessDao;
import com.tencent.ibg.businesslogic.base.database.daomanager.BaseBusinessDaoManager;
import com.tencent.ibg.businesslogic.base.database.module.BaseBusinessDBModule;
import com.tencent.ibg.businesslogic.manager.BusinessDaoManagerPortal;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.commonlogic.concurrent.RunnableTable;
import com.tencent.ibg.commonlogic.database.dao.BusinessDao;
import com.tencent.ibg.commonlogic.database.dao.impl.BaseDaoManagerImpl;
import com.tencent.ibg.commonlogic.exception.DaoManagerException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseBusinessDaoManagerImpl<T extends BaseBusinessDBModule, PK extends Serializable>
    extends BaseDaoManagerImpl<T, PK>
    implements BaseBusinessDaoManager<T, PK> 
{
    private static final String TAG = "BaseBusinessDaoManagerImpl";
    
    @Override
    protected BusinessDao<?, ?> genericDao()
    {
       // The base class asks for genericDao, and the answer here is the BaseBusinessDao each
       // subclass returns from businessGenericDao.
       return businessGenericDao();
    }

    
    /**
     * Returns the target manager's result on success. It returns the module passed in when no
     * manager is registered under its class-name key or when the save throws DaoManagerException.
     * A null module throws NullPointerException at daoManagerClass.
     */
    public BaseBusinessDBModule createOrUpdateModuleCommon(BaseBusinessDBModule module, 
                                            boolean forceUpdate, boolean sync, boolean onlyCache)
    {
        BaseBusinessDBModule result = module;
        Class moduleDaoManagerClass = module.daoManagerClass();
        BusinessDaoManagerPortal daoManagerPotal = BusinessDaoManagerPortal.getInstance();
        String moduleDaoManagerKey = daoManagerPotal.getClassName(moduleDaoManagerClass);
        BaseBusinessDaoManager<BaseBusinessDBModule,Serializable> moduleDaoManager = daoManagerPotal.getDaoManager(moduleDaoManagerKey); 
        if (moduleDaoManager != null) {
            try {
                result = moduleDaoManager.createOrUpdateModule(module, forceUpdate, sync, onlyCache);
            } catch (DaoManagerException e) {
                Logger.error(TAG, 
                         String.format("createOrUpdateModuleCommon with module:%s", module),
                         e);
            }
        }else {
            Logger.warn(TAG, 
                     String.format("createOrUpdateModuleCommon moduleDaoManager is null with module: %s",
                                   module));
        }
        
        return result;
    }
    
    /**
     * Returns the setCache results in input order, whatever happens to the later write; a null
     * modules list throws at size().
     */
    @Override
    public List<BaseBusinessDBModule> createOrUpdateModulesCommon(List<BaseBusinessDBModule> modules, boolean forceUpdate, boolean sync, boolean onlyCache) 
    {
        List<BaseBusinessDBModule> result = new ArrayList();
        for (int i = 0; i < modules.size(); i ++) {
            BaseBusinessDBModule module = modules.get(i);
            module = (BaseBusinessDBModule) setCache(module);
            result.add(module);
            
        }
        Logger.info(TAG,String.format("save %d modules",modules.size()));
        // onlyCache picks a deferred or an immediate write, yet the per-module write always sees
        // onlyCache false: the task passes false itself, and the else branch is only reached when
        // the flag is false.
        if (onlyCache) {
            ModulesSaveTask task = new ModulesSaveTask(this, modules, forceUpdate, sync);
            RunnableTable.getInstance().add(task);
            
        }else {
            createOrUpdateModulesCommonOperation(modules, forceUpdate, sync, onlyCache);
           
        }
        
        
        return result;
    }
    
    /**
     * Protected and in the same package as ModulesSaveTask so the task can call it. A
     * DaoManagerException on one module is logged inside createOrUpdateModuleCommon and the loop
     * goes on to the next.
     */
    protected void createOrUpdateModulesCommonOperation(List<BaseBusinessDBModule> modules, boolean forceUpdate, boolean sync, boolean onlyCache) {
        for (int i = 0; i < modules.size(); i ++) {
            BaseBusinessDBModule module = modules.get(i);
            this.createOrUpdateModuleCommon(module, forceUpdate, sync, onlyCache);
        }
        
    }
    
    
    protected abstract BaseBusinessDao<?,?> businessGenericDao();

}
