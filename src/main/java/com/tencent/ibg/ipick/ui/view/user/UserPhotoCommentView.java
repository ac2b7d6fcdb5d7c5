/*
 * A feed entry of the user's photos. bind fills in a relative time, the restaurant name with its
 * area, and a photo grid whose adapter is created once at inflation. The share button opens a
 * share dialog for the first photo. The bound FeedsInfo is kept in feeds and read again on a share
 * click, so bind must come before any click.
 */
package com.tencent.ibg.ipick.ui.view.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsInfo;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.share.api.ShareJsonBuilder;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.ui.activity.restaurant.adapter.ImageListAdapter;
import com.tencent.ibg.ipick.ui.view.share.ShareDialog;
import com.tencent.ibg.ipick.ui.widget.InnerGridView;
import com.tencent.ibg.ipick.util.ImageUrlUtils;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.TimeFormatter;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class UserPhotoCommentView
extends LinearLayout
implements View.OnClickListener,
DataViewBinder {
    private TextView restaurantText = null;
    private InnerGridView photoGrid = null;
    private TextView timeText = null;
    private ImageListAdapter photoAdapter = null;
    private ImageView shareButton = null;
    /**
     * The last bound entry; sharePhoto reads its picture list and restaurant summary.
     */
    private FeedsInfo feeds = null;

    public UserPhotoCommentView(Context context) {
        super(context);
    }

    public UserPhotoCommentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.restaurantText = (TextView)this.findViewById(R.id.user_photo_item_restaurant_text);
        this.photoGrid = (InnerGridView)this.findViewById(R.id.user_photo_item_image_grid);
        this.timeText = (TextView)this.findViewById(R.id.user_photo_item_time_text);
        this.shareButton = (ImageView)this.findViewById(R.id.user_photo_item_share_button);
        this.shareButton.setOnClickListener(this);
        // The adapter is created and attached once here; each bind only replaces its items.
        this.photoAdapter = new ImageListAdapter(this.getContext());
        this.photoGrid.setAdapter(this.photoAdapter);
    }

    @Override
    public void bind(DataViewItem dataViewItem) {
        if (dataViewItem != null && dataViewItem instanceof FeedsInfo) {
            this.feeds = (FeedsInfo)dataViewItem;
            // A timestamp of zero or less hides the time line instead of showing a relative time.
            if (this.feeds.getmTimeStamp() > 0L) {
                this.timeText.setText(TimeFormatter.getRelativeTime(this.feeds.getmTimeStamp()));
                this.timeText.setVisibility(View.VISIBLE);
            } else {
                this.timeText.setVisibility(View.GONE);
            }
            // Without a restaurant summary the previous text stays; with one, name A and area B
            // show as A(B).
            if (this.feeds.getmRestaurantSummary() != null) {
                this.restaurantText.setText(String.format("%s(%s)", this.feeds.getmRestaurantSummary().getmName(),
                        this.feeds.getmRestaurantSummary().getmArea()));
            }
            // A null or empty picture list keeps the grid's columns and items from the previous
            // bind.
            if (this.feeds.getmPicList() != null && !this.feeds.getmPicList().isEmpty()) {
                int picCount = this.feeds.getmPicList().size();
                // At most three photos per row.
                int columns = picCount <= 3 ? picCount : 3;
                this.photoGrid.setNumColumns(columns);
                this.photoAdapter.setItems(this.feeds.getmPicList());
                this.photoAdapter.notifyDataSetChanged();
            }
        }
    }

    public InnerGridView getPhotoGrid() {
        return this.photoGrid;
    }

    protected void sharePhoto() {
        // Nothing is shared for an entry with no pictures.
        if (!this.feeds.getmPicList().isEmpty()) {
            RestaurantSummary restaurantSummary = this.feeds.getmRestaurantSummary();
            String title = restaurantSummary.getmName();
            // Fills the share format string with the restaurant's location and phone, in that
            // order.
            String description = String.format(LocaleUtils.getString(R.string.share_restaurant_desc_format), restaurantSummary.getmLocation(), restaurantSummary.getmPhone());
            // Uses the first photo twice, its withSize180 form as the URL and its withSize480 form
            // as the thumbnail, with share data built from the feed id and -1.
            ShareDialog.create(this.getContext()).setShareType("feeds_pic").setDialogType(ShareDialog.ShareDialogType.SHARE_DIALOG_FROM_WEB).setShareData(ShareJsonBuilder.buildFeedPicParams(this.feeds.getmId(), -1)).setTitle(title).setDescription(description).setUrl(ImageUrlUtils.withSize180(this.feeds.getmPicList().get(0))).setThumbUrl(ImageUrlUtils.withSize480(this.feeds.getmPicList().get(0))).buildDialog().show();
            // Records a share-button analytics event labelled with a localized string.
            AnalyticsEvents.trackTopbarShareButton(LocaleUtils.getString(2131100469));
        }
    }

    @Override
    public void onClick(View view) {
        this.sharePhoto();
    }
}
