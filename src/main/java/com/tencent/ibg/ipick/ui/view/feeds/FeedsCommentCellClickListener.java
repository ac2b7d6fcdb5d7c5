/*
 * Reports a tap on a comment cell to the cell's onCommentClick, together with its content text and
 * comment.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.view.View;

class FeedsCommentCellClickListener implements View.OnClickListener {
    final FeedsCommentInfoCell cell;

    FeedsCommentCellClickListener(FeedsCommentInfoCell commentInfocell) {
        this.cell = commentInfocell;
    }

    public void onClick(View v) {
        // a span inside the text already handled this tap
        if (!this.cell.highlighted) {
            this.cell.onCommentClick(this.cell, this.cell.contentText, this.cell.comment);
        } else {
            this.cell.highlighted = false;
        }
    }
}
