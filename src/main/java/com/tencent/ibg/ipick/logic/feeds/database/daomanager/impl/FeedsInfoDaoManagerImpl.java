/*
 * Manages FeedsInfo records so that a feed is saved and reloaded together with its author,
 * restaurant summary, comments and liking users. On save, the author and summary go to their own
 * managers, and the comment and like lists are stored as module lists under keys built from the
 * feed's mId; then the base class saves the feed. On load, the base class returns the feed and
 * each missing or empty part is rebuilt from those managers and module lists. The mId used when
 * saving must therefore match the one read back.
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
import com.tencent.ibg.ipick.logic.feeds.database.dao.impl.FeedsInfoDaoImpl;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.FeedsInfoDaoManager;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsComment;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsInfo;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedsInfoDaoManagerImpl extends BaseAppDaoManagerImpl<FeedsInfo, Serializable> implements FeedsInfoDaoManager{
    /**
     * Supplies the FeedsInfoDaoImpl instance registered in BusinessDaoPortal as the base manager's
     * storage.
     */
    @Override
    protected AppGenericDao<?, ?> appGenericDao() {
        return (AppGenericDao) BusinessDaoPortal.getInstance().findDao(FeedsInfoDaoImpl.class);
    }

    /**
     * Related objects are written first and the feed last; every nested save reuses the caller's
     * cascade, fill and timestamp flags.
     */
    @Override
    public FeedsInfo createOrUpdateModule(FeedsInfo feedsInfo, boolean needCascade, boolean isFill, boolean needCheckLastUpdatedTime) {
        UserInfo userInfo = feedsInfo.getmAuthor();
        if(null != userInfo){
            DaoManagerProvider.getUserInfoDaoManager().createOrUpdateModule(userInfo, needCascade, isFill, needCheckLastUpdatedTime);
        }

        RestaurantSummary restaurantSummary = feedsInfo.getmRestaurantSummary();
        if(null != restaurantSummary){
            DaoManagerProvider.getRestaurantSummaryDaoManager().createOrUpdateModule(restaurantSummary, needCascade, isFill, needCheckLastUpdatedTime);
        }

        // Comments are copied one by one into a list typed BaseBusinessDBModule for
        // saveModuleList; instanceof also drops null entries, so [c1, null, c2] is saved as two
        // comments.
        List<FeedsComment> feedsCommentList = feedsInfo.getmFeedsCommentList();
        if(null != feedsCommentList){
            List<BaseBusinessDBModule> commentBaseBusinessModuleList = new ArrayList<BaseBusinessDBModule>();
            for(FeedsComment comment : feedsCommentList){
                if(comment instanceof BaseBusinessDBModule) {
                    commentBaseBusinessModuleList.add(comment);
                }
            }
            LogicManagerProvider.getBaseLogicManager().saveModuleList(CacheKeys.feedsCommentListKey(feedsInfo.getmId()), commentBaseBusinessModuleList);
        }else{
            // A null comment list still saves an empty list under the same key, so the key is
            // written on every save of the feed.
            List<BaseBusinessDBModule> commentBaseBusinessModuleList = new ArrayList<BaseBusinessDBModule>();
            LogicManagerProvider.getBaseLogicManager().saveModuleList(CacheKeys.feedsCommentListKey(feedsInfo.getmId()), commentBaseBusinessModuleList);
        }

        // Liking users follow the same pattern as comments under feedsUserInfoListKey of the
        // feed's mId: null entries are dropped, and a null list saves an empty one.
        List<UserInfo> userInfoList = feedsInfo.getmLikeUserList();
        if(null != userInfoList){
            List<BaseBusinessDBModule> userInfoBaseBusinessModuleList = new ArrayList<BaseBusinessDBModule>();
            for(UserInfo useInfo : userInfoList){
                if(useInfo instanceof BaseBusinessDBModule) {
                    userInfoBaseBusinessModuleList.add(useInfo);
                }
            }
            LogicManagerProvider.getBaseLogicManager().saveModuleList(CacheKeys.feedsUserInfoListKey(feedsInfo.getmId()), userInfoBaseBusinessModuleList);
        }else{
            List<BaseBusinessDBModule> userInfoBaseBusinessModuleList = new ArrayList<BaseBusinessDBModule>();
            LogicManagerProvider.getBaseLogicManager().saveModuleList(CacheKeys.feedsUserInfoListKey(feedsInfo.getmId()), userInfoBaseBusinessModuleList);
        }

        // The feed itself is saved last through the base class, and the object it returns is
        // passed back to the caller.
        return super.createOrUpdateModule(feedsInfo, needCascade, isFill, needCheckLastUpdatedTime);
    }

    /**
     * Fills each related part only when it is absent: author and summary when null, comments and
     * likes when null or empty, so lists already present on the loaded feed are kept.
     */
    @Override
    public FeedsInfo findByPK(Serializable id) throws DaoManagerException {
        FeedsInfo feedsInfo = super.findByPK(id);

        if(feedsInfo != null){
            String authorId = feedsInfo.getmAuthorId();
            if(feedsInfo.getmAuthor() == null) {
                UserInfo userInfo = getUserInfo(authorId);
                feedsInfo.setmAuthor(userInfo);
            }

            String restaurantId = feedsInfo.getmRestaurantId();
            if(feedsInfo.getmRestaurantSummary() == null) {
                RestaurantSummary restaurantSummary = getResummaryInfo(restaurantId);
                feedsInfo.setmRestaurantSummary(restaurantSummary);
            }

            // Rebuilds the comment list from the module list saved under feedsCommentListKey(mId)
            // and keeps only FeedsComment items; if the stored list has zero items, the feed still
            // gets a new empty ArrayList, so the field is non-null afterwards.
            if(feedsInfo.getmFeedsCommentList() == null || feedsInfo.getmFeedsCommentList().size() == 0){
                String key = feedsInfo.getmId();
                List<FeedsComment> feedsCommentAuxList = new ArrayList<FeedsComment>();
                ModuleList moduleList = LogicManagerProvider.getBaseLogicManager().getModuleList(CacheKeys.feedsCommentListKey(key));
                for(int index = 0; index < moduleList.size(); index++){
                    if(moduleList.get(index) instanceof FeedsComment){
                        FeedsComment comment = (FeedsComment)moduleList.get(index);
                        feedsCommentAuxList.add(comment);
                    }
                }

                feedsInfo.setmFeedsCommentList(feedsCommentAuxList);
            }

            // Rebuilds the liking users the same way from feedsUserInfoListKey(mId) and keeps only
            // UserInfo items; for example, a stored list of three users and one other module
            // yields three.
            if(feedsInfo.getmLikeUserList() == null || feedsInfo.getmLikeUserList().size() == 0){
                String key = feedsInfo.getmId();
                List<UserInfo> userInfoLikeList = new ArrayList<UserInfo>();
                ModuleList moduleList = LogicManagerProvider.getBaseLogicManager().getModuleList(CacheKeys.feedsUserInfoListKey(key));
                for(int index = 0; index < moduleList.size(); index++){
                    if(moduleList.get(index) instanceof UserInfo){
                        UserInfo userInfo = (UserInfo)moduleList.get(index);
                        userInfoLikeList.add(userInfo);
                    }
                }

                feedsInfo.setmLikeUserList(userInfoLikeList);
            }

        }

        return feedsInfo;
    }

    /**
     * Resolves one user id through the user-info manager and casts the result to UserInfo.
     */
    protected UserInfo getUserInfo(String userId) throws DaoManagerException {
        return (UserInfo) DaoManagerProvider.getUserInfoDaoManager().findByPK(userId);
    }

    /**
     * Looks up a restaurant summary by id through its manager; it is called only when the loaded
     * feed has no summary attached.
     */
    protected RestaurantSummary getResummaryInfo(String restaurantId) throws DaoManagerException {
        return (RestaurantSummary) DaoManagerProvider.getRestaurantSummaryDaoManager().findByPK(restaurantId);
    }
}
