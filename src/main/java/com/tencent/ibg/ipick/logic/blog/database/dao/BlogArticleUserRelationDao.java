/*
 * DAO contract for BlogArticleUserRelation records with a Serializable key; it declares nothing of
 * its own beyond AppGenericDao.
 */
package com.tencent.ibg.ipick.logic.blog.database.dao;

import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.blog.database.module.BlogArticleUserRelation;

import java.io.Serializable;

public interface BlogArticleUserRelationDao extends AppGenericDao<BlogArticleUserRelation, Serializable> {
}
