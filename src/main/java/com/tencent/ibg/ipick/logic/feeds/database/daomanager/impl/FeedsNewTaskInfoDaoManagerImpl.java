/*
 * Saves and loads new-task feed items with their author, comments and like-users.
 * createOrUpdateModule saves the author through the user DAO manager. It stores both lists as
 * module lists keyed by the feed id and writes the feed last through the base class. findByPK
 * loads the feed, attaches the author by mAuthorId when absent, and rebuilds a null or empty
 * comment or like list from the same keys.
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
import com.tencent.ibg.ipick.logic.feeds.database.dao.impl.FeedsNewTaskInfoDaoImpl;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.FeedsNewTaskInfoDaoManager;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsComment;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsNewTaskInfo;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedsNewTaskInfoDaoManagerImpl extends
        BaseAppDaoManagerImpl<FeedsNewTaskInfo, Serializable> implements FeedsNewTaskInfoDaoManager
{

    /**
     * Returns the DAO instance BusinessDaoPortal holds for FeedsNewTaskInfoDaoImpl.
     */
    @Override
    protected AppGenericDao<?, ?> appGenericDao()
    {
        return (AppGenericDao<?, ?>)BusinessDaoPortal.getInstance().findDao(
                FeedsNewTaskInfoDaoImpl.class);
    }

    @Override
    public FeedsNewTaskInfo createOrUpdateModule(FeedsNewTaskInfo module, boolean hasOneToOne,
            boolean hasOneToMany, boolean hasManyToMany)
    {
        // The author is saved first with the caller's relation flags; a null author is skipped.
        UserInfo userInfo = module.getmAuthor();
        if (userInfo != null)
        {
            DaoManagerProvider.getUserInfoDaoManager().createOrUpdateModule(userInfo,
                    hasOneToOne, hasOneToMany, hasManyToMany);
        }

        List<FeedsComment> tmpList = module.getmFeedsCommentList();
        if (tmpList != null)
        {
            List<BaseBusinessDBModule> list = new ArrayList<BaseBusinessDBModule>();
            // The instanceof test removes only null comments, since every FeedsComment is a
            // BaseBusinessDBModule; [c1, null] is saved as [c1].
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
            // A null comment list writes an empty list under the key instead of leaving it
            // untouched.
            List<BaseBusinessDBModule> list = new ArrayList<BaseBusinessDBModule>();
            LogicManagerProvider.getBaseLogicManager().saveModuleList(
                    CacheKeys.feedsCommentListKey(module.getmId()), list);
        }

        List<UserInfo> userList = module.getmLikeUserList();
        if (userList != null)
        {
            List<BaseBusinessDBModule> list = new ArrayList<BaseBusinessDBModule>();
            // Like-users get the same null filtering, stored under feedsUserInfoListKey.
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
            // A null like-user list also writes an empty list.
            List<BaseBusinessDBModule> list = new ArrayList<BaseBusinessDBModule>();
            LogicManagerProvider.getBaseLogicManager().saveModuleList(
                    CacheKeys.feedsUserInfoListKey(module.getmId()), list);

        }

        // The feed is written after its author and lists, and the base class result is returned.
        return super.createOrUpdateModule(module, hasOneToOne, hasOneToMany, hasManyToMany);
    }

    @Override
    public FeedsNewTaskInfo findByPK(Serializable id) throws DaoManagerException
    {
        FeedsNewTaskInfo info = super.findByPK(id);
        if (info != null)
        {
            String userId = info.getmAuthorId();
            // The author is fetched only when none is attached to the loaded feed.
            if (info.getmAuthor() == null)
            {
                info.setmAuthor(getUserInfo(userId));
            }

            // A null or empty comment list is rebuilt from the stored module list, so zero
            // comments means a lookup on every load.
            if (info.getmFeedsCommentList() == null || info.getmFeedsCommentList().size() == 0)
            {
                String feedsId = info.getmId();
                List<FeedsComment> list = new ArrayList<FeedsComment>();
                ModuleList moduleList = LogicManagerProvider.getBaseLogicManager().getModuleList(
                        CacheKeys.feedsCommentListKey(feedsId));
                for (int i = 0; i < moduleList.size(); i++)
                {
                    // Non-comment entries are skipped; a stored list with two comments and one
                    // user gives two comments.
                    if (moduleList.get(i) instanceof FeedsComment)
                    {
                        list.add((FeedsComment)moduleList.get(i));
                    }
                }
                info.setmFeedsCommentList(list);
            }

            // The like-user list is rebuilt likewise, keeping UserInfo entries only.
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
     * Loads a user by id through the user DAO manager; its exception propagates to findByPK.
     */
    protected UserInfo getUserInfo(String userId) throws DaoManagerException
    {
        return (UserInfo)DaoManagerProvider.getUserInfoDaoManager().findByPK(userId);
    }

}
