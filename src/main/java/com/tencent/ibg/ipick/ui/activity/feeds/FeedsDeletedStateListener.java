/*
 * Callback passed a feed whose deleted state changed; FeedsDetailActivity also handles null.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;

public interface FeedsDeletedStateListener {

    public void onDeletedStateChanged(BaseFeedsInfo feedsInfo);

}
