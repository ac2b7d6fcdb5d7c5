/*
 * Concrete DAO for FollowBloggerSummary that takes all its behavior from BaseAppDaoImpl;
 * FollowBloggerSummaryDaoManagerImpl finds it by this class through BusinessDaoPortal.findDao.
 */
package com.tencent.ibg.ipick.logic.blog.database.dao.impl;

import com.tencent.ibg.ipick.logic.base.database.dao.impl.BaseAppDaoImpl;
import com.tencent.ibg.ipick.logic.blog.database.dao.FollowBloggerSummaryDao;
import com.tencent.ibg.ipick.logic.blog.database.module.FollowBloggerSummary;

import java.io.Serializable;

public class FollowBloggerSummaryDaoImpl extends BaseAppDaoImpl<FollowBloggerSummary, Serializable> implements FollowBloggerSummaryDao {

}
