/*
 * Delegate for sub page loads: RecommendDataLogic calls onSubPageLoaded with the groups on success
 * and onSubPageFinished on error.
 */
package com.tencent.ibg.ipick.logic.recommend.api;

import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.ipick.logic.recommend.database.module.RecommendSubPageGroup;

import java.util.List;

public interface SubPageCallback extends OperationDelegate
{
    void onSubPageLoaded(List<RecommendSubPageGroup> subPageGroups);
    void onSubPageFinished();
}
