/*
 * Dismisses the popup, then reports index 0 with the first added item for praise or index 1 with
 * the second for comment, so items must be added in that order.
 */
package com.tencent.ibg.ipick.ui.view.feeds.Comment;

import android.view.View;

import com.tencent.ibg.ipick.R;

class CommentPopupClickListener implements View.OnClickListener{

    final FeedsCommentPopup popup;

    CommentPopupClickListener(FeedsCommentPopup popup){
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();

        switch (v.getId()){
            case R.id.feeds_comment_praise:
                popup.listener.onActionSelected(popup.actionItems.get(0), 0);

                break;

            case R.id.feeds_comment:
                popup.listener.onActionSelected(popup.actionItems.get(1), 1);

                break;
        }
    }
}
