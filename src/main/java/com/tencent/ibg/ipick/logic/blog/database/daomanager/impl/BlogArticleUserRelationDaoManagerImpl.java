/*
 * Manager for BlogArticleUserRelation records that adds only the DAO lookup to
 * BaseAppDaoManagerImpl. ArticleSummaryDaoManagerImpl reads relations by article id through the
 * manager that DaoManagerProvider returns.
 */
package com.tencent.ibg.ipick.logic.blog.database.daomanager.impl;

import com.tencent.ibg.businesslogic.manager.BusinessDaoPortal;
import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.base.database.daomanager.impl.BaseAppDaoManagerImpl;
import com.tencent.ibg.ipick.logic.blog.database.dao.impl.BlogArticleUserRelationDaoImpl;
import com.tencent.ibg.ipick.logic.blog.database.daomanager.BlogArticleUserRelationDaoManager;
import com.tencent.ibg.ipick.logic.blog.database.module.BlogArticleUserRelation;

import java.io.Serializable;

public class BlogArticleUserRelationDaoManagerImpl extends BaseAppDaoManagerImpl<BlogArticleUserRelation, Serializable> implements BlogArticleUserRelationDaoManager {
    @Override
    protected AppGenericDao<?, ?> appGenericDao() {
        // Fetches BlogArticleUserRelationDaoImpl from BusinessDaoPortal by class each time it is
        // called; nothing is cached here.
        return (AppGenericDao<?, ?>) BusinessDaoPortal.getInstance().findDao(BlogArticleUserRelationDaoImpl.class);
    }
}
