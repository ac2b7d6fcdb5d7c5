/*
 * Manages UserMessageSummary rows over the DAO found in BusinessDaoPortal, and saves and reloads
 * the three linked objects that the row refers to only by id. createOrUpdateModule writes the
 * author, target and feed through createOrUpdateModuleCommon before it writes the summary itself.
 * findByPK refills each missing link from its id: users come from the user info manager and feeds
 * from a chain of five feed managers. Both lookup helpers catch DaoManagerException, print it and
 * return null, so a failed link leaves that field null and the whole lookup still succeeds.
 */
package com.tencent.ibg.ipick.logic.message.database.daomanager.impl;

import com.tencent.ibg.businesslogic.manager.BusinessDaoPortal;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.exception.DaoManagerException;
import com.tencent.ibg.ipick.logic.DaoManagerProvider;
import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.base.database.daomanager.impl.BaseAppDaoManagerImpl;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.message.database.dao.impl.UserMessageSummaryDaoImpl;
import com.tencent.ibg.ipick.logic.message.database.daomanager.UserMessageSummaryDaoManager;
import com.tencent.ibg.ipick.logic.message.database.module.UserMessageSummary;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;

import java.io.Serializable;

public class UserMessageSummaryDaoManagerImpl extends BaseAppDaoManagerImpl<UserMessageSummary, Serializable> implements UserMessageSummaryDaoManager {
    @Override
    protected AppGenericDao<?, ?> appGenericDao() {
        // Resolves the DAO registered for UserMessageSummaryDaoImpl; the raw cast fits it to the
        // wildcard return type.
        return (AppGenericDao) BusinessDaoPortal.getInstance().findDao(UserMessageSummaryDaoImpl.class);
    }

    @Override
    public UserMessageSummary createOrUpdateModule(UserMessageSummary module,
                                                 boolean useCache, boolean autoRefresh, boolean sync){
        // Each linked object is saved only when present, in the order author, target, feed, using
        // the caller's flags unchanged.
        UserInfo userInfo = module.getmAuthor();
        if(userInfo != null){
            createOrUpdateModuleCommon(userInfo, useCache, autoRefresh, sync);
        }
        userInfo = module.getmTarget();
        if(userInfo != null){
            createOrUpdateModuleCommon(userInfo, useCache, autoRefresh, sync);
        }
        BaseFeedsInfo feeds = module.getmFeeds();
        if(feeds != null){
            createOrUpdateModuleCommon(feeds, useCache, autoRefresh, sync);
        }

        // The summary row is written last, after its linked objects.
        return super.createOrUpdateModule(module, useCache, autoRefresh, sync);
    }

    @Override
    public UserMessageSummary findByPK(Serializable id) throws DaoManagerException{
        UserMessageSummary module = super.findByPK(id);
        if(module != null){
            // Each link is reloaded only when its id is non-empty and the object is absent, so
            // objects already attached from JSON are kept as they are.
            if(!StringUtil.isEmpty(module.getmAuthorId()) && module.getmAuthor() == null)
                module.setmAuthor(getUserInfo(module.getmAuthorId()));

            if(!StringUtil.isEmpty(module.getmTargetId()) && module.getmTarget() == null)
                module.setmTarget(getUserInfo(module.getmTargetId()));

            if(!StringUtil.isEmpty(module.getmFeedsId()) && module.getmFeeds() == null)
                module.setmFeeds(getFeedsInfo(module.getmFeedsId()));
        }
        return module;
    }

    /**
     * Returns null when the user manager throws, after printing the stack trace; callers cannot
     * tell that case from a lookup that found nothing.
     */
    public UserInfo getUserInfo(Serializable id){
        UserInfo userInfo = null;
        try {
            userInfo = (UserInfo) DaoManagerProvider.getUserInfoDaoManager().findByPK(id);
        } catch (DaoManagerException e) {
            e.printStackTrace();
        }
        return userInfo;
    }
    /**
     * A feed id is not tied to one feed type, so the managers are tried in turn until one returns
     * a non-null result. For example, an id held only by the restaurant feed manager misses in the
     * first three and is found by the fourth, and the template manager is then not queried.
     */
    public BaseFeedsInfo getFeedsInfo(Serializable id){
        BaseFeedsInfo info = null;
        try {
            info = (BaseFeedsInfo) DaoManagerProvider.getFeedsInfoDaoManager().findByPK(id);
            if(info == null)
                info = (BaseFeedsInfo) DaoManagerProvider.getFeedsNewTaskInfoDaoManager().findByPK(id);
            if(info == null)
                info = (BaseFeedsInfo) DaoManagerProvider.getFeedsIpickOfficialInfoDaoManager().findByPK(id);
            if(info == null)
                info = (BaseFeedsInfo) DaoManagerProvider.getRestaurantFeedsInfoDaoManager().findByPK(id);
            if(info == null)
                info = (BaseFeedsInfo) DaoManagerProvider.getFeedsTemplateInfoDaoManager().findByPK(id);
        } catch (DaoManagerException e) {
            e.printStackTrace();
            // An exception from any manager ends the search and gives null, even when later
            // managers were not tried.
            info = null;
        }
        return info;
    }
}
