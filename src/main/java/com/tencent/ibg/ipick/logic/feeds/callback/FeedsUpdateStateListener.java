/*
 * Is passed a feeds item after an update change, and separately a loading-flag change.
 */
package com.tencent.ibg.ipick.logic.feeds.callback;

import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;

public interface FeedsUpdateStateListener {

    void onUpdateChanged(BaseFeedsInfo baseFeedsInfo);

    void onLoadingChanged(boolean isLoading);
}
