/*
 * Opens FeedsPictureViewerActivity when a picture grid cell is tapped. The intent carries the
 * tapped index, the feed's picture count, its id and item type. For feeds that implement
 * IFeedsDataInterface and carry an author and a restaurant summary, the restaurant name is added
 * as the viewer title.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.feeds.database.module.IFeedsDataInterface;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.ui.activity.pictureviewer.FeedsPictureViewerActivity;

class FeedsBaseContentPictureClickListener implements AdapterView.OnItemClickListener
{
    final FeedsBaseContentView view;

    FeedsBaseContentPictureClickListener(FeedsBaseContentView feedsBaseContentView)
    {
        this.view = feedsBaseContentView;
    }

    public void onItemClick(AdapterView<?> adapterview, View view1, int position, long l)
    {
        Intent pictureIntent = new Intent(this.view.getContext(), FeedsPictureViewerActivity.class);
        pictureIntent.putExtra("KEY_PIC_VIEWER_TYPE", 0);
        // position is the adapter index of the tapped cell, e.g. 2 for the third of five pictures,
        // sent with KEY_PIC_SIZE 5.
        pictureIntent.putExtra("KEY_PIC_INDEX", position);
        // A null picture list sends a size of 0 instead of failing.
        pictureIntent.putExtra("KEY_PIC_SIZE", null != this.view.feedsInfo.getmPicList() ? this.view.feedsInfo.getmPicList().size() : 0);
        // The title is added only when feedsInfo implements IFeedsDataInterface and has a non-null
        // author and a non-null restaurant summary; otherwise KEY_NAVI_TITLE is left out of the
        // intent.
        if (this.view.feedsInfo instanceof IFeedsDataInterface && null != ((IFeedsDataInterface) this.view.feedsInfo).getmAuthor())
        {
            RestaurantSummary restaurantSummary = ((IFeedsDataInterface) this.view.feedsInfo).getmRestaurantSummary();
            if (null != restaurantSummary)
            {
                pictureIntent.putExtra("KEY_NAVI_TITLE", restaurantSummary.getmName());
            }
        }
        pictureIntent.putExtra("KEY_DATA_ID", this.view.feedsInfo.getmId());
        pictureIntent.putExtra("KEY_DATA_TYPE", this.view.feedsInfo.getmItemType());
        this.view.getContext().startActivity(pictureIntent);
        // The custom enter animation is applied only when the context is an Activity, because
        // overridePendingTransition exists only there.
        if (this.view.getContext() instanceof Activity)
            ((Activity) this.view.getContext()).overridePendingTransition(R.anim.feeds_picture_viewer_enter,
                    R.anim.feeds_picture_viewer_none);
    }
}
