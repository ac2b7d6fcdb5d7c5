/*
 * Opens the user feeds for a span tapped inside a comment cell.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import com.tencent.ibg.ipick.util.SpanClickListener;

class FeedsCommentCellCallback implements SpanClickListener
{
    final FeedsCommentInfoCell cell;

    FeedsCommentCellCallback(FeedsCommentInfoCell feedsCommentInfocell)
    {
        this.cell = feedsCommentInfocell;
    }

    public void onSpanClick(String s)
    {
        // Marks the tap as consumed, so that FeedsCommentCellClickListener skips the next comment
        // click and resets the flag.
        this.cell.highlighted = true;
        this.cell.openUserFeeds(s);
    }
}
