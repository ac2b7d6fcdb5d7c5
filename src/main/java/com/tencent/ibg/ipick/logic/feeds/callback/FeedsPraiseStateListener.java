/*
 * Receives a feeds item after a praise change, plus separate updates of a loading flag.
 */
package com.tencent.ibg.ipick.logic.feeds.callback;

import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;

public interface FeedsPraiseStateListener {

    void onPraiseChanged(BaseFeedsInfo baseFeedsInfo);

    void onLoadingChanged(boolean isLoading);
}
