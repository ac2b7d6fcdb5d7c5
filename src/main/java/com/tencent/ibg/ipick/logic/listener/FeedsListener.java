/*
 * Notified through ListenerRegistry when a review or praise feed is created, receiving the new
 * feed.
 */
package com.tencent.ibg.ipick.logic.listener;

import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;

public interface FeedsListener extends Listener {
    
    public void onReviewFeedsCreated(BaseFeedsInfo feeds);

    public void onPraiseFeedsCreated(BaseFeedsInfo feeds);
}
