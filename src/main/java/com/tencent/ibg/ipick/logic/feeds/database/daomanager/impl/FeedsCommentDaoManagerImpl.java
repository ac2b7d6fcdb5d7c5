/*
 * Manages FeedsComment records on top of BaseAppDaoManagerImpl and keeps the comment's author and
 * target users in step with the comment. Saving first writes both users through the user-info
 * manager, then hands the comment itself to the base class. Loading by key reads the comment and
 * then fills in a missing author or target object by looking up its stored user id.
 */
package com.tencent.ibg.ipick.logic.feeds.database.daomanager.impl;

import com.tencent.ibg.businesslogic.manager.BusinessDaoPortal;
import com.tencent.ibg.commonlogic.exception.DaoManagerException;
import com.tencent.ibg.ipick.logic.DaoManagerProvider;
import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.base.database.daomanager.impl.BaseAppDaoManagerImpl;
import com.tencent.ibg.ipick.logic.feeds.database.dao.impl.FeedsCommentDaoImpl;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.FeedsCommentDaoManager;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsComment;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;

import java.io.Serializable;

public class FeedsCommentDaoManagerImpl extends BaseAppDaoManagerImpl<FeedsComment, Serializable> implements FeedsCommentDaoManager{
    /**
     * Hands the base manager the FeedsCommentDaoImpl instance registered in BusinessDaoPortal; the
     * raw cast lets it meet the wildcard return type.
     */
    @Override
    protected AppGenericDao<?, ?> appGenericDao() {
        return (AppGenericDao) BusinessDaoPortal.getInstance().findDao(FeedsCommentDaoImpl.class);
    }

    /**
     * Each non-null user is saved with the same cascade, fill and timestamp flags as the comment;
     * a null author or target is skipped, not cleared.
     */
    @Override
    public FeedsComment createOrUpdateModule(FeedsComment feedsComment, boolean needCascade, boolean isFill, boolean needCheckLastUpdatedTime) {

        UserInfo userInfo = feedsComment.getmAuthor();
        if(null != userInfo){
            DaoManagerProvider.getUserInfoDaoManager().createOrUpdateModule(userInfo, needCascade, isFill, needCheckLastUpdatedTime);
        }

        UserInfo userInfoTarget = feedsComment.getmTarget();
        if(null != userInfoTarget){
            DaoManagerProvider.getUserInfoDaoManager().createOrUpdateModule(userInfoTarget, needCascade, isFill, needCheckLastUpdatedTime);
        }

        return super.createOrUpdateModule(feedsComment, needCascade, isFill, needCheckLastUpdatedTime);
    }

    /**
     * A user object already attached to the comment is kept; only a null author or target triggers
     * a lookup by its stored id, and the result, null or not, is assigned.
     */
    @Override
    public FeedsComment findByPK(Serializable id) throws DaoManagerException {
        FeedsComment feedsComment = super.findByPK(id);

        if(feedsComment != null){
            String authorId = feedsComment.getmAuthorId();
            if(feedsComment.getmAuthor() == null) {
                UserInfo userInfo = getUserInfo(authorId);
                feedsComment.setmAuthor(userInfo);
            }

            String targetId = feedsComment.getmTargetId();
            if(feedsComment.getmTarget() == null) {
                UserInfo userInfo = getUserInfo(targetId);
                feedsComment.setmTarget(userInfo);
            }
        }

        return feedsComment;
    }

    /**
     * Resolves one user id through the user-info manager and casts the result to UserInfo.
     */
    protected UserInfo getUserInfo(String userId) throws DaoManagerException {
        return (UserInfo) DaoManagerProvider.getUserInfoDaoManager().findByPK(userId);
    }
}
