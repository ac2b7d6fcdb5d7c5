/*
 * Delegate for homepage loads: RecommendDataLogic calls onHomepageLoaded with the parsed groups on
 * success and onHomepageFinished on error.
 */
package com.tencent.ibg.ipick.logic.recommend.api;

import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.ipick.logic.recommend.database.module.RecommendHomepageGroup;

import java.util.List;

public interface HomepageCallback extends OperationDelegate
{
    void onHomepageLoaded(List<RecommendHomepageGroup> homepageGroups);
    void onHomepageFinished();
}
