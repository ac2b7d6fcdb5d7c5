/*
 * Opens FeedsPictureViewerActivity for a picture tapped on a user feeds card. The intent carries
 * the tapped position, the picture count, and the bound feed's id and item type.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.pictureviewer.FeedsPictureViewerActivity;

class UserFeedsPictureClickListener implements AdapterView.OnItemClickListener
{
    final UserFeedsCardView view;

    UserFeedsPictureClickListener(UserFeedsCardView userCardView)
    {
        this.view = userCardView;
    }

    public void onItemClick(AdapterView<?> adapterview, View itemView, int position, long id)
    {
        Intent intent = new Intent(view.getContext(), FeedsPictureViewerActivity.class);
        intent.putExtra("KEY_PIC_VIEWER_TYPE", 0);
        // position is the adapter index of the tapped cell, e.g. 1 for the second of four
        // pictures, sent with KEY_PIC_SIZE 4.
        intent.putExtra("KEY_PIC_INDEX", position);
        // A null picture list sends a size of 0 instead of throwing.
        intent.putExtra("KEY_PIC_SIZE", null != view.feedsInfo.getmPicList() ? view.feedsInfo.getmPicList().size() : 0);
        // When the feed has an author, KEY_NAVI_TITLE is sent as an empty string; without an
        // author the extra is absent.
        if (null != view.feedsInfo.getmAuthor() && null != view.feedsInfo.getmAuthor())
            intent.putExtra("KEY_NAVI_TITLE", "");
        intent.putExtra("KEY_DATA_ID", view.feedsInfo.getmId());
        intent.putExtra("KEY_DATA_TYPE", view.feedsInfo.getmItemType());
        this.view.getContext().startActivity(intent);
        // The enter animation is applied only when the card's context is an Activity, since only
        // Activity offers overridePendingTransition.
        if (this.view.getContext() instanceof Activity)
            ((Activity) this.view.getContext()).overridePendingTransition(R.anim.feeds_picture_viewer_enter,
                    R.anim.feeds_picture_viewer_none);
    }
}
