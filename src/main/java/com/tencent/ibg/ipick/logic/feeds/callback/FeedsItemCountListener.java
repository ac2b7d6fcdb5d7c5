/*
 * Gets a feeds item whose count changed, and separately every flip of a loading flag.
 */
package com.tencent.ibg.ipick.logic.feeds.callback;

import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;

public interface FeedsItemCountListener {

    void onItemCountChanged(BaseFeedsInfo baseFeedsInfo);

    void onLoadingChanged(boolean isLoading);
}
