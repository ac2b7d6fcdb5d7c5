/*
 * When the emoticon panel fires send, has the feeds fragment post a comment on the feed id given
 * at construction, passing the id of the comment this callback was created with.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsComment;
import com.tencent.ibg.ipick.ui.view.feeds.Emoticons.SendListener;

class FragmentEmoticonCallback implements SendListener {
  final BaseFeedsLazyLoadFragment fragment;
  final String feedsId;
  final FeedsComment comment;

  FragmentEmoticonCallback(BaseFeedsLazyLoadFragment fragment, String feedsId, FeedsComment comment) {
    this.fragment = fragment;
    this.feedsId = feedsId;
    this.comment = comment;
  }

  @Override
  public void send() {
    // The list is refreshed when the posted comment comes back.
    fragment.postComment(feedsId, comment.getmId());
  }

}
