package com.tencent.ibg.ipick.logic.feeds.callback;

import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;

/**
 * Both outcomes carry feedsId and optionId. Only the success path carries a BaseFeedsInfo.
 */
public interface FeedsDetailCallback extends OperationDelegate {

    void onDetailLoaded(final String feedsId, final String optionId, BaseFeedsInfo feedsInfo);

    void onDetailError(final String feedsId, final String optionId);
}
