package com.tencent.ibg.ipick.logic.blog.database.dao;

import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;

/**
 * Declares nothing beyond AppGenericDao; FollowBloggerSummaryDaoImpl implements it.
 */
public interface FollowBloggerSummaryDao extends AppGenericDao {
}
