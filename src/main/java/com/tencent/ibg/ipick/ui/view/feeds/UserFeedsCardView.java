/*
 * Shows a restaurant feed card built from the user_feeds_card layout. After inflation the title,
 * comment and picture grid are looked up once. bind first lets BaseFeedsInfoView fill the shared
 * parts. Then, for a RestaurantFeedsInfo only, it fills in the restaurant name, the comment and
 * the pictures, and other item types get just the base binding.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.feeds.database.module.RestaurantFeedsInfo;
import com.tencent.ibg.ipick.ui.activity.restaurant.adapter.ImageListAdapter;
import com.tencent.ibg.ipick.ui.widget.InnerGridView;
import com.tencent.ibg.ipick.util.ModuleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

/**
 * Restaurant feed card (layout user_feeds_card): restaurant name, comment and the feed's own
 * pictures above the shared bottom part. A tap on a picture opens the picture viewer.
 */
public class UserFeedsCardView extends BaseFeedsInfoView {

    protected TextView titleView;
    protected TextView commentView;
    protected InnerGridView picGrid;

    /**
     * The item last bound as a RestaurantFeedsInfo; bindPictures reads its picture list, so it
     * must be set before that call.
     */
    protected RestaurantFeedsInfo feedsInfo;

    public UserFeedsCardView(Context context) {
        super(context);
    }

    public UserFeedsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserFeedsCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // bind writes to these views, so it needs inflation to have finished first.
        titleView = (TextView) findViewById(R.id.user_feeds_card_title);
        commentView = (TextView) findViewById(R.id.user_feeds_card_comment);
        picGrid = (InnerGridView) findViewById(R.id.user_feeds_card_grid);
    }

    @Override
    public void bind(DataViewItem item) {
        if (item != null) {
            super.bind(item);

            if (item instanceof RestaurantFeedsInfo) {
                feedsInfo = (RestaurantFeedsInfo) item;
                // A feed without a restaurant summary shows an empty title.
                titleView.setText(feedsInfo.getmRestaurantSummary() != null ? feedsInfo.getmRestaurantSummary().getmName() : "");
                commentView.setText(feedsInfo.getmComment());
                bindPictures();
            }
        }
    }

    /**
     * Each call builds a new adapter from the feed's current picture list, and each picture tap
     * goes to UserFeedsPictureClickListener with this card.
     */
    protected void bindPictures() {
        if (!ModuleUtils.isListEmpty(feedsInfo.getmPicList())) {
            picGrid.setVisibility(View.VISIBLE);
            ImageListAdapter adapter = new ImageListAdapter(getContext());
            adapter.setItems(feedsInfo.getmPicList());
            picGrid.setAdapter(adapter);
            picGrid.setOnItemClickListener(new UserFeedsPictureClickListener(this));
        } else {
            // Hiding the grid keeps pictures from an earlier bind from staying on screen if the
            // card is bound again.
            picGrid.setVisibility(View.GONE);
        }
    }
}
