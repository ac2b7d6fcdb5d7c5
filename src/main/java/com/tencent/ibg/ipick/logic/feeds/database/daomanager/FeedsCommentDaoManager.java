/*
 * Declares the manager contract for FeedsComment records, exactly AppDaoManager's operations keyed
 * by Serializable, implemented by FeedsCommentDaoManagerImpl.
 */
package com.tencent.ibg.ipick.logic.feeds.database.daomanager;

import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsComment;

import java.io.Serializable;

public interface FeedsCommentDaoManager extends AppDaoManager<FeedsComment, Serializable> {
}
