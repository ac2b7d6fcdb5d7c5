/*
 * DAO contract for FollowBloggerSummary records with a Serializable key; it declares nothing
 * beyond AppGenericDao.
 */
package com.tencent.ibg.ipick.logic.blog.database.dao;

import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.blog.database.module.FollowBloggerSummary;

import java.io.Serializable;

public interface FollowBloggerSummaryDao extends AppGenericDao<FollowBloggerSummary, Serializable> {
}
