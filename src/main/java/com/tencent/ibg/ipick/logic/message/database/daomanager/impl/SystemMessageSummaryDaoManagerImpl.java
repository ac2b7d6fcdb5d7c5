/*
 * Manages SystemMessageSummary rows over the DAO found in BusinessDaoPortal, and adds author
 * handling around the base save and lookup. createOrUpdateModule writes the attached UserInfo
 * first and the summary after it. findByPK puts the unstored UserInfo back by looking up mUserId
 * in the user info manager. getLastMessageSummary reads a single row ordered on the timestamp
 * column.
 */
package com.tencent.ibg.ipick.logic.message.database.daomanager.impl;

import com.tencent.ibg.businesslogic.manager.BusinessDaoPortal;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.exception.DaoManagerException;
import com.tencent.ibg.ipick.logic.DaoManagerProvider;
import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.base.database.daomanager.impl.BaseAppDaoManagerImpl;
import com.tencent.ibg.ipick.logic.message.database.dao.impl.SystemMessageSummaryDaoImpl;
import com.tencent.ibg.ipick.logic.message.database.daomanager.SystemMessageSummaryDaoManager;
import com.tencent.ibg.ipick.logic.message.database.module.SystemMessageSummary;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;

import java.io.Serializable;
import java.util.List;

public class SystemMessageSummaryDaoManagerImpl extends BaseAppDaoManagerImpl<SystemMessageSummary, Serializable> implements SystemMessageSummaryDaoManager {

    @Override
    protected AppGenericDao<?, ?> appGenericDao() {
        // Resolves the DAO registered for SystemMessageSummaryDaoImpl; the raw cast fits it to the
        // wildcard return type the base class expects.
        return (AppGenericDao) BusinessDaoPortal.getInstance().findDao(SystemMessageSummaryDaoImpl.class);
    }

    public SystemMessageSummary getLastMessageSummary()throws DaoManagerException{
        // Asks for at most one row ordered on the timestamp column, with false as the ordering
        // flag; a null or empty result gives null.
        List<SystemMessageSummary> list = findTop("timestamp", false, 1L, null, null);
        if(list != null && list.size() > 0){
            return list.get(0);
        }
        return null;
    }

    @Override
    public SystemMessageSummary createOrUpdateModule(SystemMessageSummary module,
                                             boolean useCache, boolean autoRefresh, boolean sync){
        // The author is not a column of this table, so it is saved separately with the same cache,
        // refresh and sync flags before the summary.
        UserInfo userInfo = module.getmUserInfo();
        if(userInfo != null){
            createOrUpdateModuleCommon(userInfo, useCache, autoRefresh, sync);
        }

        return super.createOrUpdateModule(module, useCache, autoRefresh, sync);
    }

    @Override
    public SystemMessageSummary findByPK(Serializable id) throws DaoManagerException{
        SystemMessageSummary module = super.findByPK(id);
        if(module != null){
            // Reloads the author only when an id exists and no UserInfo is attached yet; a lookup
            // failure propagates as DaoManagerException.
            if(!StringUtil.isEmpty(module.getmUserId()) && module.getmUserInfo() == null)
                module.setmUserInfo(getUserInfo(module.getmUserId()));
        }
        return module;
    }

    /**
     * Unlike the user-message manager, this helper does not catch errors, so they reach the
     * caller.
     */
    public UserInfo getUserInfo(String userId)throws DaoManagerException{
        return (UserInfo) DaoManagerProvider.getUserInfoDaoManager().findByPK(userId);
    }
}
