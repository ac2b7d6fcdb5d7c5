package com.tencent.ibg.ipick.ui.view.feeds;

import android.view.View;

import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsComment;

/**
 * Callbacks from BaseFeedsInfoView for taps, data updates, and comment taps with their feed id.
 */
public interface BaseFeedsInfoViewListener
{
    void onClick(BaseFeedsInfoView baseFeedsinfoView);

    void onInfoUpdate(BaseFeedsInfoView baseFeedsinfoView, BaseFeedsInfo baseFeedsinfo);

    void onCommentClick(final BaseFeedsInfoView infoView, final View textView, final String feedsId, final FeedsComment comment);
}
