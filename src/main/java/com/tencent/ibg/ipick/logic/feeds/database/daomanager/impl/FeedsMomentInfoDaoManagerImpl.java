/*
 * Saves and loads moment feed items together with their related data. createOrUpdateModule writes
 * the author and restaurant summary through their own DAO managers. It stores the comment and
 * like-user lists as module lists keyed by the feed id, then writes the feed through the base
 * class. findByPK loads the feed, attaches the author by id when absent, and rebuilds empty or
 * missing comment and like lists from those same keys. A feed must therefore have been saved here
 * for its lists to come back on load.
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
import com.tencent.ibg.ipick.logic.feeds.database.dao.impl.FeedsMomentInfoDaoImpl;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.FeedsMomentInfoDaoManager;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsComment;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsMomentInfo;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedsMomentInfoDaoManagerImpl extends
        BaseAppDaoManagerImpl<FeedsMomentInfo, Serializable> implements FeedsMomentInfoDaoManager
{

    /**
     * Returns the DAO instance that BusinessDaoPortal holds for FeedsMomentInfoDaoImpl, cast to
     * the generic DAO type.
     */
    @Override
    protected AppGenericDao<?, ?> appGenericDao()
    {
        return (AppGenericDao<?, ?>)BusinessDaoPortal.getInstance()
                .findDao(FeedsMomentInfoDaoImpl.class);
    }

    @Override
    public FeedsMomentInfo createOrUpdateModule(FeedsMomentInfo module, boolean hasOneToOne,
            boolean hasOneToMany, boolean hasManyToMany)
    {
        // Related rows are saved before the feed, each with the relation flags the caller passed.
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
        if (tmpList != null)
        {
            List<BaseBusinessDBModule> list = new ArrayList<BaseBusinessDBModule>();
            // Elements are already BaseBusinessDBModule subtypes, so this test removes only nulls
            // before the list is stored under the feed's comment key.
            for (FeedsComment feedsComment : tmpList)
            {
                if (feedsComment instanceof BaseBusinessDBModule)
                {
                    list.add(feedsComment);
                }
            }

            LogicManagerProvider.getBaseLogicManager().saveModuleList(
                    CacheKeys.feedsCommentListKey(module.getmId()), list);
        }
        else
        {
        	// A null comment list still writes an empty list under the key, so the key is written
        	// on every save.
        	List<BaseBusinessDBModule> list = new ArrayList<BaseBusinessDBModule>();
            LogicManagerProvider.getBaseLogicManager().saveModuleList(
            		CacheKeys.feedsCommentListKey(module.getmId()), list);
        }

        List<UserInfo> userList = module.getmLikeUserList();
        if (userList != null)
        {
            List<BaseBusinessDBModule> list = new ArrayList<BaseBusinessDBModule>();
            for (UserInfo userInfoTmp : userList)
            {
                if (userInfoTmp instanceof BaseBusinessDBModule)
                {
                    list.add(userInfoTmp);
                }
            }

            LogicManagerProvider.getBaseLogicManager().saveModuleList(
            		CacheKeys.feedsUserInfoListKey(module.getmId()), list);
        }
        else
        {
        	// Same rule for a null like-user list: an empty list is saved under
        	// feedsUserInfoListKey.
        	List<BaseBusinessDBModule> list = new ArrayList<BaseBusinessDBModule>();
            LogicManagerProvider.getBaseLogicManager().saveModuleList(
            		CacheKeys.feedsUserInfoListKey(module.getmId()), list);

        }

        // The feed itself is written last and the base class result is returned.
        return super.createOrUpdateModule(module, hasOneToOne, hasOneToMany, hasManyToMany);

    }

    @Override
    public FeedsMomentInfo findByPK(Serializable id) throws DaoManagerException
    {
        FeedsMomentInfo info = super.findByPK(id);
        if (info != null)
        {
            String userId = info.getmAuthorId();
            // The author is looked up by mAuthorId only when no author object came back with the
            // feed.
            if (info.getmAuthor() == null)
            {
                info.setmAuthor(getUserInfo(userId));
            }

            
            
            // Null and empty are handled alike, so a moment with zero comments triggers this
            // lookup each time it is loaded.
            if (info.getmFeedsCommentList() == null || info.getmFeedsCommentList().size() == 0)
            {
                String feedsId = info.getmId();
                List<FeedsComment> list = new ArrayList<FeedsComment>();
                ModuleList moduleList = LogicManagerProvider.getBaseLogicManager().getModuleList(
                        CacheKeys.feedsCommentListKey(feedsId));
                for (int i = 0; i < moduleList.size(); i++)
                {
                    // Keeps FeedsComment entries only; a stored list of three entries with one
                    // UserInfo gives two comments.
                    if (moduleList.get(i) instanceof FeedsComment)
                    {
                        list.add((FeedsComment)moduleList.get(i));
                    }
                }
                info.setmFeedsCommentList(list);
            }

            // The like-user list is rebuilt the same way from feedsUserInfoListKey, keeping
            // UserInfo entries.
            if (info.getmLikeUserList() == null || info.getmLikeUserList().size() == 0)
            {
                String feedsId = info.getmId();
                List<UserInfo> userList = new ArrayList<UserInfo>();
                ModuleList moduleList = LogicManagerProvider.getBaseLogicManager().getModuleList(
                        CacheKeys.feedsUserInfoListKey(feedsId));
                for (int i = 0; i < moduleList.size(); i++)
                {
                    if (moduleList.get(i) instanceof UserInfo)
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
     * Fetches a user by id from the user DAO manager and casts it; its exception passes straight
     * to the caller.
     */
    protected UserInfo getUserInfo(String userId) throws DaoManagerException
    {
        return (UserInfo)DaoManagerProvider.getUserInfoDaoManager().findByPK(userId);
    }

    /**
     * Fetches a restaurant summary by id from its DAO manager and casts it to RestaurantSummary.
     */
    protected RestaurantSummary getResummaryInfo(String restaurantId) throws DaoManagerException
    {
        return (RestaurantSummary)DaoManagerProvider.getRestaurantSummaryDaoManager().findByPK(restaurantId);
    }
    
}
