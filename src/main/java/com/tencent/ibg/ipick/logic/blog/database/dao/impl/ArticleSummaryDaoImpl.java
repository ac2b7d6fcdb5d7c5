/*
 * Concrete DAO for ArticleSummary that takes all its behavior from BaseAppDaoImpl;
 * ArticleSummaryDaoManagerImpl finds it by this class through BusinessDaoPortal.findDao.
 */
package com.tencent.ibg.ipick.logic.blog.database.dao.impl;

import com.tencent.ibg.ipick.logic.base.database.dao.impl.BaseAppDaoImpl;
import com.tencent.ibg.ipick.logic.blog.database.dao.ArticleSummaryDao;
import com.tencent.ibg.ipick.logic.blog.database.module.ArticleSummary;

import java.io.Serializable;

public class ArticleSummaryDaoImpl extends BaseAppDaoImpl<ArticleSummary, Serializable> implements ArticleSummaryDao {
}
