/*
 * Callback that receives a changed feed item through onFeedsChanged.
 */
package com.tencent.ibg.ipick.logic.restaurant.callback;

import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;

public interface FeedsCallback {
    public void onFeedsChanged(BaseFeedsInfo baseFeedsInfo);
}
