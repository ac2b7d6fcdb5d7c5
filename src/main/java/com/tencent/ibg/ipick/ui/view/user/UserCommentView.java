/*
 * Shows one of the user's restaurant reviews as a list row and lets the user open the restaurant
 * or delete the review. Child views are looked up once in onFinishInflate, then bindItem stores a
 * RestaurantReview with its RestaurantSummary, and updateView fills the row from both. One click
 * listener sends the restaurant area to the detail page and the action icon to a confirm dialog,
 * whose confirm button sends a delete request with this view as the listener. The callbacks then
 * report progress, failure and success through the hosting context when it is a DialogHost.
 */
package com.tencent.ibg.ipick.ui.view.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.ImageUrlUtils;
import com.tencent.ibg.ipick.util.TimeFormatter;
import com.tencent.ibg.ipick.logic.DataLogicManager;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantReview;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.restaurant.manager.listener.RestaurantReviewListener;
import com.tencent.ibg.ipick.logic.user.manager.UserReviewListener;
import com.tencent.ibg.ipick.mta.MTAReporter;
import com.tencent.ibg.ipick.ui.activity.restaurant.adapter.PhotoGridAdapter;
import com.tencent.ibg.ipick.ui.navigation.PageRouter;
import com.tencent.ibg.ipick.ui.view.base.DialogHost;
import com.tencent.ibg.ipick.ui.widget.InnerGridView;
import com.tencent.ibg.uilibrary.adapter.ItemData;
import com.tencent.ibg.uilibrary.adapter.ItemView;

public class UserCommentView extends RelativeLayout implements
		RestaurantReviewListener, UserReviewListener, ItemView {

	/**
	 * Keeps the constructor's Context so the delete flow and callbacks can check whether it is a
	 * DialogHost, and so the analytics report receives it.
	 */
	protected Context context;

	protected RoundImageView avatarImage;
	protected TextView nameView;
	// 评论
	protected TextView commentView;
	// 评论相关图片
	protected InnerGridView photoGrid;
	protected TextView timeView;
	protected TextView scoreView;
	protected ImageView actionButton;
	protected TextView typeView;
	protected TextView scoreLabelView;
	protected NetworkImageView socialCoverImage;
	protected RelativeLayout restaurantLayout;

	private PhotoGridAdapter photoAdapter;

	/**
	 * Set only by bindItem, together with restaurantSummary, which is read from this review.
	 */
	protected RestaurantReview review;
	protected RestaurantSummary restaurantSummary;

	public UserCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	public UserCommentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

	}

	public UserCommentView(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The ids must exist in the inflated layout, since actionButton and restaurantLayout get
		// listeners straight away.
		scoreView = (TextView) findViewById(R.id.restaurantlist_score);
		commentView = (TextView) findViewById(R.id.comment_text);
		timeView = (TextView) findViewById(R.id.comment_time);
		nameView = (TextView) findViewById(R.id.restaurant_name);
		scoreLabelView = (TextView) findViewById(R.id.score_mark);
		avatarImage = (RoundImageView) findViewById(R.id.itemImg);
		socialCoverImage = (NetworkImageView) findViewById(R.id.social_cover);
		typeView = (TextView) findViewById(R.id.type);
		restaurantLayout = (RelativeLayout) findViewById(R.id.restaurant_info_layout);
		photoGrid = (InnerGridView) findViewById(R.id.photo_gallery_view);
		actionButton = (ImageView) findViewById(R.id.item_action);
		// Both views share one listener, which tells them apart by view id.
		actionButton.setOnClickListener(clickListener);
		restaurantLayout.setOnClickListener(clickListener);
		// One adapter is kept for the life of the view, and each bind only swaps its picture URLs.
		photoAdapter = new PhotoGridAdapter(getContext());
		photoGrid.setAdapter(photoAdapter);
		itemClickListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
			}
		};
		photoGrid.setOnItemClickListener(itemClickListener);
	}

	@Override
	public void bindItem(ItemData item) {
		// Items of any other type are ignored, so the row keeps whatever it showed before.
		if (item instanceof RestaurantReview) {
			review = (RestaurantReview) item;
			restaurantSummary = review.getmRestaurantSummary();
			updateView();
		}
	}

	public void updateView() {
		if (review != null) {
			// A null or empty comment hides the text view, so no blank line takes up space.
			if (TextUtils.isEmpty(review.getmComment())) {
				commentView.setVisibility(View.GONE);
			} else {
				commentView.setVisibility(View.VISIBLE);
				commentView.setText(review.getmComment());
			}
			// The review timestamp is shown relative to now rather than as a date.
			timeView.setText(TimeFormatter.getRelativeTime(review.getmTimestamp()));
		}

		// The restaurant fields, photos and score are refreshed only when the bound review carries
		// a summary.
		if (restaurantSummary != null) {
			nameView.setText(restaurantSummary.getmName());

			avatarImage.loadImage(ImageUrlUtils.withSize180(restaurantSummary.getmPicUrl()),
					LocaleUtils.getDrawable(R.drawable.home_img_icon));
			// Setting the adapter again after changing its URLs makes the grid rebuild its cells
			// from the new list.
			photoAdapter.setPicUrls(review.getmPicUrls());
			photoGrid.setAdapter(photoAdapter);
			if (!StringUtil.isEmpty(restaurantSummary.getmSocialCoverUrl())) {
				socialCoverImage.setVisibility(View.VISIBLE);
				socialCoverImage.loadImage(restaurantSummary.getmSocialCoverUrl());
			} else {
				socialCoverImage.setVisibility(View.GONE);
			}

			nameView.setText(restaurantSummary.getmName());
			// 有评论内容时才显示评分
			if (review.getmComment() != null) {
				// A score of 3.86 shows as "3.9" after the label; a score of 0 or below hides both
				// the label and the score.
				double rating = review.getmScore();
				if (rating > 0) {
					scoreLabelView.setVisibility(View.VISIBLE);
					scoreLabelView.setText(LocaleUtils
							.getString(R.string.average)
							+ ":");
					scoreView.setVisibility(View.VISIBLE);
					scoreView.setText(String.format("%.1f", rating));
				} else {
					scoreLabelView.setVisibility(View.GONE);
					scoreView.setVisibility(View.GONE);
				}
			} else {
				scoreLabelView.setVisibility(View.GONE);
				scoreView.setVisibility(View.GONE);
			}
			String typeString = restaurantSummary.getmType();
			typeView.setText(typeString);
		}
	}

	private AdapterView.OnItemClickListener itemClickListener;

	/**
	 * Created as a field initializer, so it already exists when onFinishInflate attaches it to the
	 * action icon and the restaurant area.
	 */
	protected OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			if (view.getId() == R.id.restaurant_info_layout) {
				openRestaurantDetail();
			} else if (view.getId() == R.id.item_action) {
				showDeleteDialog();
			}
		}
	};

	/**
	 * Sends an analytics event tagged "comment" with the restaurant id, then routes to the
	 * "restaurantdetail" page for that id; it expects restaurantSummary to have been set by
	 * bindItem.
	 */
	protected void openRestaurantDetail() {
		MTAReporter
				.getInstance()
				.report(context, "", "comment", "",
						restaurantSummary.getmRestaurantId());
		PageRouter.openPage("restaurantdetail",
				restaurantSummary.getmRestaurantId(), getContext());
	}

	/**
	 * Does nothing until a review is bound. Cancel has no listener, so it only closes the dialog,
	 * while confirm runs deleteComment.
	 */
	protected void showDeleteDialog() {
		if (review != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

			builder.setTitle(LocaleUtils.getString(R.string.delete_comment));

			builder.setPositiveButton(
					LocaleUtils.getString(R.string.confirm),
					new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							deleteComment();
						}
					});

			builder.setNegativeButton(
					LocaleUtils.getString(R.string.cancel), null);
			builder.show();
		}
	}

	/**
	 * The progress dialog is shown before the request so that onRequestFinish has something to
	 * dismiss. The review is deleted by its comment id, and the result arrives through the
	 * listener methods below.
	 */
	protected void deleteComment() {
		if (review != null) {
			if (context instanceof DialogHost) {
				((DialogHost) context)
						.showProgressDialog(LocaleUtils
								.getString(R.string.submiting));
			}
			DataLogicManager.getInstance().deleteReview(this,
					review.getmCommentId());
		}
	}

	/**
	 * Closes the progress dialog opened by deleteComment; like the other callbacks, it does
	 * nothing when the context is not a DialogHost.
	 */
	@Override
	public void onRequestFinish() {
		if (context instanceof DialogHost) {
			((DialogHost) context).dismissDialog();
		}
	}

	@Override
	public void onDeleteFail() {
		if (context instanceof DialogHost) {
			((DialogHost) context).showFailDialog(
					LocaleUtils.getString(R.string.delete_fail));
		}
	}

	@Override
	public void onDeleteSuccess() {
		if (context instanceof DialogHost) {
			((DialogHost) context).showSuccessDialog(
					LocaleUtils.getString(R.string.delete_succ));
		}
	}

	/**
	 * Shows the same success message as onDeleteSuccess.
	 */
	@Override
	public void onDeleteReviewSuccess() {
		if (context instanceof DialogHost) {
			((DialogHost) context).showSuccessDialog(
					LocaleUtils.getString(R.string.delete_succ));
		}
	}

}
