/*
 * Callback passed a feed whose information has changed.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;

public interface FeedsInfoChangeListener {

    public void onFeedsInfoChanged(BaseFeedsInfo feedsInfo);

}
