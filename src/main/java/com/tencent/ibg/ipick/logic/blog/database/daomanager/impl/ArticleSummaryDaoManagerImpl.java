/*
 * Writes and reads ArticleSummary records together with their nested BloggerInfo and
 * BlogArticleUserRelation. On write, each nested record that is present is saved through
 * createOrUpdateModuleCommon before the summary itself goes to the base class. On read, findByPK
 * fills in a missing blogger from the blogger id and a missing relation from the article id, each
 * through the manager that DaoManagerProvider returns.
 */
package com.tencent.ibg.ipick.logic.blog.database.daomanager.impl;

import com.tencent.ibg.businesslogic.manager.BusinessDaoPortal;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.exception.DaoManagerException;
import com.tencent.ibg.ipick.logic.DaoManagerProvider;
import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.base.database.daomanager.impl.BaseAppDaoManagerImpl;
import com.tencent.ibg.ipick.logic.blog.database.dao.impl.ArticleSummaryDaoImpl;
import com.tencent.ibg.ipick.logic.blog.database.daomanager.ArticleSummaryDaoManager;
import com.tencent.ibg.ipick.logic.blog.database.module.ArticleSummary;
import com.tencent.ibg.ipick.logic.blog.database.module.BlogArticleUserRelation;
import com.tencent.ibg.ipick.logic.blog.database.module.BloggerInfo;

import java.io.Serializable;

public class ArticleSummaryDaoManagerImpl extends BaseAppDaoManagerImpl<ArticleSummary, Serializable> implements ArticleSummaryDaoManager  {
    @Override
    protected AppGenericDao<?, ?> appGenericDao() {
        // The DAO is looked up from BusinessDaoPortal by implementation class on every call rather
        // than kept in a field.
        return (AppGenericDao<?, ?>) BusinessDaoPortal.getInstance().findDao(ArticleSummaryDaoImpl.class);
    }

    @Override
    public ArticleSummary createOrUpdateModule(ArticleSummary module, boolean ignoreNull, boolean db2Cache, boolean cache2Db) {
        // Nested records are written first and skipped when null; the summary is written last, and
        // that result is what the caller gets.
        BloggerInfo bloggerInfo = module.getmBloggerInfo();
        if (bloggerInfo != null) {
            createOrUpdateModuleCommon(bloggerInfo, ignoreNull, db2Cache, cache2Db);
        }

        BlogArticleUserRelation blogArticleUserRelation = module.getmBlogArticleUserRelation();
        if (blogArticleUserRelation != null) {
            createOrUpdateModuleCommon(blogArticleUserRelation, ignoreNull, db2Cache, cache2Db);
        }

        return super.createOrUpdateModule(module, ignoreNull, db2Cache, cache2Db);
    }

    @Override
    public ArticleSummary findByPK(Serializable pk) throws DaoManagerException {
        ArticleSummary obj = super.findByPK(pk);
        // Attach the blogger and user relation records, which are stored separately
        if (obj != null) {
            // An empty blogger id skips the lookup, and a blogger that is already attached is kept
            // as it is.
            if (!StringUtil.isEmpty(obj.getmBloggerId()) && obj.getmBloggerInfo() == null) {
                BloggerInfo bloggerInfo = getBloggerInfo(obj.getmBloggerId());
                obj.setmBloggerInfo(bloggerInfo);
            }

            // The relation is looked up by article id, so a summary and its relation share that
            // key; a missing relation leaves the field null.
            if (obj.getmBlogArticleUserRelation() == null) {
                BlogArticleUserRelation blogArticleUserRelation = getBlogArticleRelation(obj.getmArticleId());
                obj.setmBlogArticleUserRelation(blogArticleUserRelation);

            }
        }

        return obj;

    }

    /**
     * Returns whatever the blogger manager's findByPK gives, null included, and lets its
     * DaoManagerException propagate.
     */
    protected BloggerInfo getBloggerInfo(String bloggerId) throws DaoManagerException {

        return (BloggerInfo) DaoManagerProvider.getBloggerInfoDaoManager().findByPK(bloggerId);
    }

    /**
     * Same as getBloggerInfo, but goes through the relation manager, keyed by article id.
     */
    protected BlogArticleUserRelation getBlogArticleRelation(String articleId) throws DaoManagerException {

        return (BlogArticleUserRelation) DaoManagerProvider.getBlogArticleUserRelationDaoManager().findByPK(articleId);
    }
}
