package com.tencent.ibg.ipick.logic.feeds.callback;

import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;

/**
 * Passed to deleteComment. onFeedsInfoDeleted gets the item, while onDeleteCommentFailed takes no
 * arguments.
 */
public interface FeedsInfoDeleteCallback extends OperationDelegate {

    public void onFeedsInfoDeleted(BaseFeedsInfo feedsInfo);

    public void onDeleteCommentFailed();
}
