package com.tencent.ibg.ipick.logic.feeds.callback;

import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;

/**
 * Passed to submitComment in FeedsDataManager. It reports the commented item or, separately, a
 * failed comment.
 */
public interface FeedsInfoCallback extends OperationDelegate {

    public void onFeedsInfoChanged(BaseFeedsInfo feedsInfo);

    public void onCommentFailed();
}
