/*
 * DAO-manager contract for business modules, adding one batch save on top of BaseDaoManager.
 */
package com.tencent.ibg.businesslogic.base.database.daomanager;

import com.tencent.ibg.businesslogic.base.database.module.BaseBusinessDBModule;
import com.tencent.ibg.commonlogic.database.dao.BaseDaoManager;

import java.io.Serializable;
import java.util.List;

public interface BaseBusinessDaoManager<T extends BaseBusinessDBModule, PK extends Serializable>
    extends BaseDaoManager<T, PK>
{
    /**
     * In BaseBusinessDaoManagerImpl, each module in the list is routed to the manager named by its
     * own daoManagerClass, so the list may mix module types.
     */
    List<BaseBusinessDBModule> createOrUpdateModulesCommon(List<BaseBusinessDBModule>  modules, 
                                                           boolean forceUpdate, boolean sync, boolean onlyCache);

}
