/*
 * Feed entry view that shows one photo, its restaurant name and a relative time, with a share
 * button. onFinishInflate finds the child views and wires the button to this view. bind stores the
 * FeedsInfo and fills the views. A button tap calls share, which reads the stored FeedsInfo, so
 * bind must run before any tap.
 */
package com.tencent.ibg.ipick.ui.view.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsInfo;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.share.api.ShareJsonBuilder;
import com.tencent.ibg.ipick.ui.view.share.ShareDialog;
import com.tencent.ibg.ipick.ui.view.share.ShareDialog.ShareDialogType;
import com.tencent.ibg.ipick.util.ImageUrlUtils;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.TimeFormatter;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class UserSinglePhotoCommentView extends LinearLayout implements View.OnClickListener, DataViewBinder {

	private TextView timeView;
	private TextView restaurantNameView;
	private NetworkImageView photoView;
	private ImageView shareButton;
	private FeedsInfo feedsInfo;

	public UserSinglePhotoCommentView(Context context) {
		super(context);
	}

	public UserSinglePhotoCommentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		photoView = (NetworkImageView) findViewById(R.id.user_photo_view);
		restaurantNameView = (TextView) findViewById(R.id.user_photo_restaurant_name);
		timeView = (TextView) findViewById(R.id.user_photo_time_view);
		shareButton = (ImageView) findViewById(R.id.user_photo_share_button);
		shareButton.setOnClickListener(this);

	}

	@Override
	public void bind(DataViewItem dataItem) {
		// A null item or an item that is not FeedsInfo leaves both the views and the stored feed
		// unchanged.
		if (dataItem != null && dataItem instanceof FeedsInfo) {
			feedsInfo = (FeedsInfo) dataItem;
			// A timestamp of zero or less hides the time with GONE.
			if (feedsInfo.getmTimeStamp() > 0) {
				timeView.setText(TimeFormatter.getRelativeTime(feedsInfo.getmTimeStamp()));
				timeView.setVisibility(View.VISIBLE);
			} else {
				timeView.setVisibility(View.GONE);
			}
			// When there is no restaurant summary, the name text is not touched.
			if (feedsInfo.getmRestaurantSummary() != null) {
				restaurantNameView.setText(String.format("%s", feedsInfo.getmRestaurantSummary().getmName()));

			}
			// Only the first picture is shown, at size 640; when there are no pictures, no image
			// load is started.
			if (feedsInfo.getmPicList() != null && !feedsInfo.getmPicList().isEmpty()) {
				photoView.loadImage(ImageUrlUtils.withSize640(feedsInfo.getmPicList().get(0)));
			}
		}
	}

	@Override
	public void onClick(View v) {
		share();
	}

	protected void share() {

		// Sharing needs at least one picture and the restaurant summary. The first picture serves
		// as the share URL at size 180 and as the thumbnail at size 480.
		if (!feedsInfo.getmPicList().isEmpty() && feedsInfo.getmRestaurantSummary() != null) {
			RestaurantSummary restaurantinfo = feedsInfo.getmRestaurantSummary();
			String title = restaurantinfo.getmName();
			// The description fills the localized share_description_out_side format with the
			// restaurant's location and then its phone.
			String description = String.format(LocaleUtils.getString(R.string.share_description_out_side),
					restaurantinfo.getmLocation(), restaurantinfo.getmPhone());
			String shareType = "feeds_pic";
			String feeds_id = feedsInfo.getmId();
			// A picIndex of -1 is passed to buildFeedPicParams together with the feed id.
			int picIndex = -1;
			String photo_thumb = feedsInfo.getmPicList().get(0);
			String photo_url = photo_thumb;

			ShareDialog shareBuilder = ShareDialog.create(getContext())
					.setShareType(shareType).setDialogType(ShareDialogType.SHARE_DIALOG_FROM_WEB)
					.setShareData(ShareJsonBuilder.buildFeedPicParams(feeds_id, picIndex))
					.setTitle(title).setDescription(description).setUrl(ImageUrlUtils.withSize180(photo_url))
					.setThumbUrl(ImageUrlUtils.withSize480(photo_thumb));
			// The dialog is built and shown at once; nothing is shown when the picture list is
			// empty or the summary is missing.
			shareBuilder.buildDialog().show();
		}
	}
}
