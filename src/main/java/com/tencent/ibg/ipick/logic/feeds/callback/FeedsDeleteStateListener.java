/*
 * Receives a feeds item after a delete change, and separately each change of a loading flag.
 */
package com.tencent.ibg.ipick.logic.feeds.callback;

import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;

public interface FeedsDeleteStateListener {

    void onDeleteChanged(BaseFeedsInfo baseFeedsInfo);

    void onLoadingChanged(boolean isLoading);
}
