/*
 * Saves and loads official feed items together with their author, restaurant summary, comments and
 * like-users. On save, createOrUpdateModule writes the author and summary through their own DAO
 * managers and stores both lists as module lists keyed by the feed id. Only then does it write the
 * feed itself through the base class. On load, findByPK reads the feed through the base class and
 * fills in any of those four parts that are absent. It uses the ids held on the feed and the same
 * keys used on save, so the two methods must stay in step on key choice.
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
import com.tencent.ibg.ipick.logic.feeds.database.dao.impl.FeedsIpickOfficialInfoDaoImpl;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.FeedsIpickOfficialInfoDaoManager;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsComment;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsIpickOfficialInfo;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedsIpickOfficialInfoDaoManagerImpl extends
        BaseAppDaoManagerImpl<FeedsIpickOfficialInfo, Serializable> implements
        FeedsIpickOfficialInfoDaoManager
{

    /**
     * Returns the DAO this manager works through: the instance BusinessDaoPortal holds for
     * FeedsIpickOfficialInfoDaoImpl, cast to the generic DAO type.
     */
    @Override
    protected AppGenericDao<?, ?> appGenericDao()
    {
        return (AppGenericDao<?, ?>)BusinessDaoPortal.getInstance()
                .findDao(FeedsIpickOfficialInfoDaoImpl.class);
    }

    @Override
    public FeedsIpickOfficialInfo createOrUpdateModule(FeedsIpickOfficialInfo module,
            boolean hasOneToOne, boolean hasOneToMany, boolean hasManyToMany)
    {

        // Nested saves get the same relation flags the caller passed, so the author and summary
        // follow the feed's one-to-one, one-to-many and many-to-many choices.
        UserInfo userInfo = module.getmAuthor();
        if (userInfo != null)
        {
            DaoManagerProvider.getUserInfoDaoManager().createOrUpdateModule(userInfo,
                    hasOneToOne, hasOneToMany, hasManyToMany);
        }

        RestaurantSummary summaryInfo = module.getmRestaurantSummary();
        if (summaryInfo != null)
        {
            DaoManagerProvider.getRestaurantSummaryDaoManager().createOrUpdateModule(
                    summaryInfo, hasOneToOne, hasOneToMany, hasManyToMany);
        }

        List<FeedsComment> tmpList = module.getmFeedsCommentList();
        if(tmpList != null)
        {
            List<BaseBusinessDBModule> list = new ArrayList<BaseBusinessDBModule>();
            // FeedsComment must already be a BaseBusinessDBModule for the add to compile, so the
            // instanceof test just drops null elements; [c1, null, c2] is saved as [c1, c2].
            for (FeedsComment feedsComment : tmpList)
            {
                if(feedsComment instanceof BaseBusinessDBModule)
                {
                    list.add(feedsComment);
                }
            }
            
            LogicManagerProvider.getBaseLogicManager().saveModuleList(
                    CacheKeys.feedsCommentListKey(module.getmId()), list);
        }
        else
        {
            // A null comment list is saved as an empty list under the same key rather than
            // skipped, so every save writes this key.
            List<BaseBusinessDBModule> list = new ArrayList<BaseBusinessDBModule>();
            LogicManagerProvider.getBaseLogicManager().saveModuleList(
                    CacheKeys.feedsCommentListKey(module.getmId()), list);
        }
        
        
        // Like-users follow the same null filtering and empty-list rule as comments, under
        // feedsUserInfoListKey instead.
        List<UserInfo> userList = module.getmLikeUserList();
        if(userList != null)
        {
            List<BaseBusinessDBModule> list = new ArrayList<BaseBusinessDBModule>();
            for (UserInfo userInfoTmp : userList)
            {
                if(userInfoTmp instanceof BaseBusinessDBModule)
                {
                    list.add(userInfoTmp);
                }
            }
            
            LogicManagerProvider.getBaseLogicManager().saveModuleList(
                    CacheKeys.feedsUserInfoListKey(module.getmId()), list);
        }
        else
        {
            List<BaseBusinessDBModule> list = new ArrayList<BaseBusinessDBModule>();
            LogicManagerProvider.getBaseLogicManager().saveModuleList(
                    CacheKeys.feedsUserInfoListKey(module.getmId()), list);
            
        }
        
        // The feed row is written last, after its author, summary and both lists, and the base
        // class result is returned to the caller.
        return super.createOrUpdateModule(module, hasOneToOne, hasOneToMany, hasManyToMany);
    }
    
    @Override
    public FeedsIpickOfficialInfo findByPK(Serializable id) throws DaoManagerException
    {
        FeedsIpickOfficialInfo info = super.findByPK(id);
        if (info != null)
        {
            String userId = info.getmAuthorId();
            // The author is fetched by mAuthorId only when none is attached, so an author already
            // on the loaded feed is kept.
            if (info.getmAuthor() == null)
            {
                info.setmAuthor(getUserInfo(userId));
            }
            
            String restaurantId = info.getmRestaurantId();
            if (info.getmRestaurantSummary() == null)
            {
                info.setmRestaurantSummary(getResummaryInfo(restaurantId));
            }
            
            // An empty list counts as missing, so a feed with no comments rereads the module list
            // stored by createOrUpdateModule on every load.
            if(info.getmFeedsCommentList() == null  || info.getmFeedsCommentList().size() == 0)
            {
                String feedsId = info.getmId();
                List<FeedsComment> list = new ArrayList<FeedsComment>();
                ModuleList moduleList = LogicManagerProvider.getBaseLogicManager().getModuleList(
                        CacheKeys.feedsCommentListKey(feedsId));
                for (int i = 0; i < moduleList.size(); i++)
                {
                    // Entries of other types are skipped; a stored list of two comments and one
                    // user yields two comments.
                    if(moduleList.get(i) instanceof FeedsComment)
                    {
                        list.add((FeedsComment)moduleList.get(i));
                    }
                }
                info.setmFeedsCommentList(list);
            }
            
            if(info.getmLikeUserList() == null || info.getmLikeUserList().size() == 0)
            {
                String feedsId = info.getmId();
                List<UserInfo> userList = new ArrayList<UserInfo>();
                ModuleList moduleList = LogicManagerProvider.getBaseLogicManager().getModuleList(
                        CacheKeys.feedsUserInfoListKey(feedsId));
                for (int i = 0; i < moduleList.size(); i++)
                {
                    if(moduleList.get(i) instanceof UserInfo)
                    {
                        userList.add((UserInfo)moduleList.get(i));
                    }
                }
                info.setmLikeUserList(userList);
            }
        }
        return info;
    }
    
    /**
     * Loads a user by id through the user DAO manager; a DaoManagerException here propagates out
     * of findByPK.
     */
    protected UserInfo getUserInfo(String userId) throws DaoManagerException 
    {
        return (UserInfo)DaoManagerProvider.getUserInfoDaoManager().findByPK(userId);
    }
    
    protected RestaurantSummary getResummaryInfo(String restaurantId) throws DaoManagerException
    {
        return (RestaurantSummary)DaoManagerProvider.getRestaurantSummaryDaoManager().findByPK(restaurantId);
    }

}
