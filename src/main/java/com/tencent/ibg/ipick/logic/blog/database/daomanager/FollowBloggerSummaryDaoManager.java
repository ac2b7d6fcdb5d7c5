package com.tencent.ibg.ipick.logic.blog.database.daomanager;

import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;

/**
 * Extends the raw AppDaoManager, so callers get results untyped and must cast them.
 */
public interface FollowBloggerSummaryDaoManager extends AppDaoManager{

}
