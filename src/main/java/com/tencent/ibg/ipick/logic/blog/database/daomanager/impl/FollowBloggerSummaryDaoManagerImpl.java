/*
 * Writes and reads FollowBloggerSummary records, each of which can carry a nested BloggerInfo and
 * ArticleSummary. A write saves the nested records first through the base
 * createOrUpdateModuleCommon, then the follow summary itself. findByPK loads the row, then looks
 * up the blogger by blogger id and the article by article id through DaoManagerProvider, and
 * attaches each one found only where the field is still null.
 */
package com.tencent.ibg.ipick.logic.blog.database.daomanager.impl;

import com.tencent.ibg.businesslogic.base.database.module.BaseBusinessDBModule;
import com.tencent.ibg.businesslogic.manager.BusinessDaoPortal;
import com.tencent.ibg.commonlogic.exception.DaoManagerException;
import com.tencent.ibg.ipick.logic.DaoManagerProvider;
import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.base.database.daomanager.impl.BaseAppDaoManagerImpl;
import com.tencent.ibg.ipick.logic.blog.database.dao.impl.FollowBloggerSummaryDaoImpl;
import com.tencent.ibg.ipick.logic.blog.database.daomanager.FollowBloggerSummaryDaoManager;
import com.tencent.ibg.ipick.logic.blog.database.module.ArticleSummary;
import com.tencent.ibg.ipick.logic.blog.database.module.BloggerInfo;
import com.tencent.ibg.ipick.logic.blog.database.module.FollowBloggerSummary;

import java.io.Serializable;

public class FollowBloggerSummaryDaoManagerImpl extends BaseAppDaoManagerImpl<FollowBloggerSummary, Serializable> implements FollowBloggerSummaryDaoManager{
    @Override
    protected AppGenericDao<?, ?> appGenericDao() {
        return (AppGenericDao<?, ?>) BusinessDaoPortal.getInstance().findDao(FollowBloggerSummaryDaoImpl.class);
    }

    @Override
    public BaseBusinessDBModule createOrUpdateModuleCommon(BaseBusinessDBModule module, boolean ignoreNull, boolean db2Cache, boolean cache2Db) {
        FollowBloggerSummary followBloggerSummary = null;
        if (module == null) {
            return null;
        } else {
            followBloggerSummary = (FollowBloggerSummary) module;
            // Nested modules are saved through the base implementation, which accepts any module type
            BloggerInfo bloggerInfo = followBloggerSummary.getmBloggerInfo();
            if (bloggerInfo != null) {
                // Calling super rather than this method keeps the nested BloggerInfo out of the
                // cast above.
                super.createOrUpdateModuleCommon(bloggerInfo, ignoreNull, db2Cache, cache2Db);
            }


            ArticleSummary articleSummary = followBloggerSummary.getmArticleSummary();
            if (articleSummary != null) {
                // Same reason as for the blogger: going through this override would try to cast
                // the ArticleSummary to FollowBloggerSummary.
                super.createOrUpdateModuleCommon(articleSummary, ignoreNull, db2Cache, cache2Db);
            }
        }
        // The follow summary is written last, after its nested records, and the base result is
        // returned as is.
        return super.createOrUpdateModuleCommon(followBloggerSummary, ignoreNull, db2Cache, cache2Db);
    }

    @Override
    public FollowBloggerSummary findByPK(Serializable pk) throws DaoManagerException {

        FollowBloggerSummary obj = super.findByPK(pk);
        if (obj == null) {
            return null;
        } else {
            // The lookup runs even when a blogger is already attached; the result only fills a
            // null field, so an attached record is never replaced.
            BloggerInfo bloggerInfo = getBloggerInfo(obj.getmBloggerId());
            if (bloggerInfo != null && obj.getmBloggerInfo() == null) {
                obj.setmBloggerInfo(bloggerInfo);
            }

            // Same rule as for the blogger, keyed by article id through the ArticleSummary
            // manager.
            ArticleSummary articleSummary = getArticleSummary(obj.getmArticleId());
            if (articleSummary != null && obj.getmArticleSummary() == null) {
                obj.setmArticleSummary(articleSummary);

            }

        }

        return obj;
    }


    /**
     * Returns the blogger manager's findByPK result, null included, and lets its
     * DaoManagerException propagate to findByPK.
     */
    public BloggerInfo getBloggerInfo(String bloggerId) throws DaoManagerException {

        return (BloggerInfo) DaoManagerProvider.getBloggerInfoDaoManager().findByPK(bloggerId);
    }

    /**
     * Returns the article manager's findByPK result, null included, and lets its
     * DaoManagerException propagate to findByPK.
     */
    public ArticleSummary getArticleSummary(String articleId) throws DaoManagerException {

        return (ArticleSummary) DaoManagerProvider.getArticleSummaryDaoManager().findByPK(articleId);
    }
}
