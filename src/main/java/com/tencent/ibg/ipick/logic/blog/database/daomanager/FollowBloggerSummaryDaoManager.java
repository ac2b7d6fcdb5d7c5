package com.tencent.ibg.ipick.logic.blog.database.daomanager;

import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;
import com.tencent.ibg.ipick.logic.blog.database.module.FollowBloggerSummary;

import java.io.Serializable;

/**
 * Manager contract for FollowBloggerSummary; it adds nothing beyond AppDaoManager with a Serializable key.
 */
public interface FollowBloggerSummaryDaoManager extends AppDaoManager<FollowBloggerSummary, Serializable> {

}
