/*
 * When the emoticon panel fires send, posts a comment through the detail activity, using the
 * activity's current feed id and the id of the comment this callback was built for.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsComment;
import com.tencent.ibg.ipick.ui.view.feeds.Emoticons.SendListener;

class DetailEmoticonCallback implements SendListener {
  final FeedsDetailActivity activity;
  final FeedsComment comment;

  DetailEmoticonCallback(FeedsDetailActivity activity, FeedsComment comment) {
    super();
    this.activity = activity;
    this.comment = comment;
  }

  @Override
  public void send() {
    activity.postComment(activity.feedsId, comment.getmId());
  }

}
