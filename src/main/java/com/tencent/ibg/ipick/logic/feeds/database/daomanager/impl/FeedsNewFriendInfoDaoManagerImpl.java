/*
 * Saves and loads new-friend feed items with their list of users. createOrUpdateModule stores that
 * list as a module list under feedsNewFridentUserInfoListKey of the feed id, then writes the feed
 * through the base class. findByPK loads the feed and, when its user list is null or empty,
 * rebuilds it from the same key.
 */
package com.tencent.ibg.ipick.logic.feeds.database.daomanager.impl;

import com.tencent.ibg.businesslogic.base.database.module.BaseBusinessDBModule;
import com.tencent.ibg.businesslogic.manager.BusinessDaoPortal;
import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.commonlogic.exception.DaoManagerException;
import com.tencent.ibg.ipick.logic.DaoManagerProvider;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.base.database.daomanager.impl.BaseAppDaoManagerImpl;
import com.tencent.ibg.ipick.logic.base.logicmanager.CacheKeys;
import com.tencent.ibg.ipick.logic.feeds.database.dao.impl.FeedsNewFriendInfoDaoImpl;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.FeedsNewFriendInfoDaoManager;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsNewFriendInfo;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedsNewFriendInfoDaoManagerImpl extends
        BaseAppDaoManagerImpl<FeedsNewFriendInfo, Serializable> implements
        FeedsNewFriendInfoDaoManager
{

    /**
     * Returns the DAO instance BusinessDaoPortal holds for FeedsNewFriendInfoDaoImpl.
     */
    @Override
    protected AppGenericDao<?, ?> appGenericDao()
    {
        return (AppGenericDao<?, ?>)BusinessDaoPortal.getInstance().findDao(
                FeedsNewFriendInfoDaoImpl.class);
    }

    @Override
    public FeedsNewFriendInfo createOrUpdateModule(FeedsNewFriendInfo module,
            boolean hasOneToOne, boolean hasOneToMany, boolean hasManyToMany)
    {

        List<UserInfo> tmpList = module.getmUserInfoList();
        if (tmpList != null)
        {
            List<BaseBusinessDBModule> list = new ArrayList<BaseBusinessDBModule>();
            // Each element is a UserInfo, already a BaseBusinessDBModule, so the test only drops
            // nulls: [u1, null] is stored as [u1].
            for (UserInfo feedsComment : tmpList)
            {
                if (feedsComment instanceof BaseBusinessDBModule)
                {
                    list.add(feedsComment);
                }
            }

            LogicManagerProvider.getBaseLogicManager().saveModuleList(
                    CacheKeys.feedsNewFridentUserInfoListKey(module.getmId()), list);
        }
        else
        {
            // A null user list is stored as an empty list rather than skipped.
            List<BaseBusinessDBModule> list = new ArrayList<BaseBusinessDBModule>();
            LogicManagerProvider.getBaseLogicManager().saveModuleList(
                    CacheKeys.feedsNewFridentUserInfoListKey(module.getmId()), list);
        }

        // The feed row is written after its user list.
        return super.createOrUpdateModule(module, hasOneToOne, hasOneToMany, hasManyToMany);
    }

    @Override
    public FeedsNewFriendInfo findByPK(Serializable id) throws DaoManagerException
    {
        FeedsNewFriendInfo info = super.findByPK(id);
        if (info != null)
        {

            // An empty list is treated as missing, so the stored list is reread and only UserInfo
            // entries are kept.
            if (info.getmUserInfoList() == null || info.getmUserInfoList().size() == 0)
            {
                String feedsId = info.getmId();
                List<UserInfo> list = new ArrayList<UserInfo>();
                ModuleList moduleList = LogicManagerProvider.getBaseLogicManager().getModuleList(
                        CacheKeys.feedsNewFridentUserInfoListKey(feedsId));
                for (int i = 0; i < moduleList.size(); i++)
                {
                    if (moduleList.get(i) instanceof UserInfo)
                    {
                        list.add((UserInfo)moduleList.get(i));
                    }
                }
                info.setmUserInfoList(list);
            }
        }
        return info;
    }

    /**
     * Loads a user by id through the user DAO manager and casts the result to UserInfo.
     */
    protected UserInfo getUserInfo(String userId) throws DaoManagerException
    {
        return (UserInfo)DaoManagerProvider.getUserInfoDaoManager().findByPK(userId);
    }

}
