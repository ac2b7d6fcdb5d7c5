package com.tencent.ibg.ipick.ui.activity.feeds;

import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsComment;
import com.tencent.ibg.ipick.ui.view.feeds.Emoticons;

class FragmentEmoticonCallback implements Emoticons.SendListener {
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
    // The comment is posted first and the refresh requested after, both under the same tag and
    // comment id.
    fragment.postComment(tag, comment.getmId());
    fragment.refreshComments(tag, comment.getmId());
  }

}
