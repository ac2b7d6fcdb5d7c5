/*
 * Concrete DAO for BlogArticleUserRelation that takes all its behavior from BaseAppDaoImpl;
 * BlogArticleUserRelationDaoManagerImpl finds it by this class through BusinessDaoPortal.findDao.
 */
package com.tencent.ibg.ipick.logic.blog.database.dao.impl;

import com.tencent.ibg.ipick.logic.base.database.dao.impl.BaseAppDaoImpl;
import com.tencent.ibg.ipick.logic.blog.database.dao.BlogArticleUserRelationDao;
import com.tencent.ibg.ipick.logic.blog.database.module.BlogArticleUserRelation;

import java.io.Serializable;

public class BlogArticleUserRelationDaoImpl extends BaseAppDaoImpl<BlogArticleUserRelation, Serializable> implements BlogArticleUserRelationDao {
}
