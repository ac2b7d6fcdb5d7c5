/*
 * Opens FeedsPictureViewerActivity for a tapped picture in a new-task view. The intent carries the
 * tapped index, the picture count, the id and the item type of the view's bound taskInfo.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.pictureviewer.FeedsPictureViewerActivity;

class FeedsNewTaskPictureClickListener implements AdapterView.OnItemClickListener {
    final FeedsNewTaskInfoView view;

    FeedsNewTaskPictureClickListener(FeedsNewTaskInfoView feedsNewTaskInfoView) {
        this.view = feedsNewTaskInfoView;
    }

    public void onItemClick(AdapterView<?> parent, View itemView, int i,
                            long id) {
        Intent intent = new Intent(this.view.getContext(),
                FeedsPictureViewerActivity.class);
        intent.putExtra("KEY_PIC_VIEWER_TYPE", 0);
        // i is the adapter position of the tapped cell, e.g. 0 for the first picture.
        intent.putExtra("KEY_PIC_INDEX", i);
        // A null picture list yields a size of 0 instead of throwing.
        intent.putExtra("KEY_PIC_SIZE", this.view.taskInfo
                .getmPicList() == null ? 0 : this.view.taskInfo
                .getmPicList().size());
        // When taskInfo has an author, KEY_NAVI_TITLE is sent as an empty string; when it has
        // none, the extra is left out.
        if (this.view.taskInfo.getmAuthor() != null
                && this.view.taskInfo.getmAuthor() != null) {
            intent.putExtra("KEY_NAVI_TITLE", "");
        }
        intent.putExtra("KEY_DATA_ID", this.view.taskInfo.getmId());
        intent.putExtra("KEY_DATA_TYPE", this.view.taskInfo
                .getmItemType());
        this.view.getContext().startActivity(intent);
        // The enter animation is applied only when the context is an Activity, since
        // overridePendingTransition is an Activity method.
        if (this.view.getContext() instanceof Activity) {
            ((Activity) this.view.getContext()).overridePendingTransition(
                    R.anim.feeds_picture_viewer_enter,
                    R.anim.feeds_picture_viewer_none);
        }
    }
}
