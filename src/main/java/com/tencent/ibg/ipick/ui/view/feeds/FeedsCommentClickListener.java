/*
 * Receives a tapped comment together with the comment cell and the view that was tapped.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.view.View;

import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsComment;

public interface FeedsCommentClickListener
{
    void onCommentClick(FeedsCommentInfoCell feedsCommentInfocell, View view, FeedsComment feedscomment);
}
