package com.tencent.ibg.ipick.ui.activity.feeds;

import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsComment;
import com.tencent.ibg.ipick.ui.view.feeds.Emoticons.SendListener;

class FragmentEmoticonCallback implements SendListener {
  final BaseFeedsLazyLoadFragment fragment;
  final String tag;
  final FeedsComment comment;

  FragmentEmoticonCallback(BaseFeedsLazyLoadFragment fragment, String tag, FeedsComment comment) {
    this.fragment = fragment;
    this.tag = tag;
    this.comment = comment;
  }

  @Override
  public void send() {
    // The list is refreshed when the posted comment comes back.
    fragment.postComment(tag, comment.getmId());
  }

}
