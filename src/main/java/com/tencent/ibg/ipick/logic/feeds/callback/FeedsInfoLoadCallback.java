package com.tencent.ibg.ipick.logic.feeds.callback;

import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;

/**
 * Failure comes through onFeedsInfoLoaded too, with isTaskSuccess false and a resultCode.
 */
public interface FeedsInfoLoadCallback extends OperationDelegate {

    void onLoadStart();

    void onFeedsInfoLoaded(BaseFeedsInfo feedsInfo, boolean isTaskSuccess, int resultCode);
}
