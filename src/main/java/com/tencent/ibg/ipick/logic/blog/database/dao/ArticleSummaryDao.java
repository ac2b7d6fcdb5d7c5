/*
 * DAO contract for ArticleSummary records with a Serializable key; it declares nothing beyond
 * AppGenericDao.
 */
package com.tencent.ibg.ipick.logic.blog.database.dao;

import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.blog.database.module.ArticleSummary;

import java.io.Serializable;

public interface ArticleSummaryDao extends AppGenericDao<ArticleSummary, Serializable> {
}
