/*
 * Receives a feeds item when its page changes, and separately a loading-flag change.
 */
package com.tencent.ibg.ipick.logic.feeds.callback;

import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;

public interface FeedsPageStateListener {

    void onPageChanged(BaseFeedsInfo baseFeedsInfo);

    void onLoadingChanged(boolean isLoading);
}
