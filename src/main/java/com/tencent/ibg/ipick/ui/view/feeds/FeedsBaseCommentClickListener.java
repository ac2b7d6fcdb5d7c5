/*
 * Turns a tap on a comment's text view into a comment-click dispatch on the owning
 * BaseFeedsInfoView, passing the view's self reference, the text view and the comment.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.view.View;
import android.widget.TextView;

import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsComment;

class FeedsBaseCommentClickListener implements View.OnClickListener {
    final BaseFeedsInfoView view;

    final FeedsComment comment;

    final TextView textView;

    FeedsBaseCommentClickListener(BaseFeedsInfoView baseFeedsInfoView, TextView textView, FeedsComment comment) {
        this.view = baseFeedsInfoView;
        this.textView = textView;
        this.comment = comment;
    }

    public void onClick(View v) {
        // a span inside the text already handled this tap
        if (!this.view.skipNextClick) {
            this.view.dispatchCommentClick(this.view.self, this.textView, this.comment);
        } else {
            this.view.skipNextClick = false;
        }

    }
}
