/*
 * Renders one feed entry: author name and avatar, an optional subtitle, score text, comment, price
 * comment, a 4-column photo grid, a main picture, and like and comment counts. It is filled by an
 * explicit bindData call with a BaseFeedsInfo, which is wrapped in a FeedsItemModel that supplies
 * every displayed value. Each optional section becomes VISIBLE when its value is non-empty and
 * GONE otherwise, so a rebound view shows no section left over from an earlier item. Clicks on the
 * name, avatar, grid items and the whole entry go to listeners that each receive this view.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.ui.activity.restaurant.adapter.ImageListAdapter;
import com.tencent.ibg.ipick.ui.view.user.RoundImageView;
import com.tencent.ibg.ipick.ui.widget.InnerGridView;
import com.tencent.ibg.ipick.util.LocaleUtils;

public class RestaurantInfoConfigFeedsItemView extends RelativeLayout  {
    protected TextView titleView;
    protected ImageView iconView;
    protected TextView subtitleView;
    protected TextView descriptionView;
    protected TextView priceView;
    protected InnerGridView photoGrid;
    protected NetworkImageView photoView;
    protected TextView likeCountView;
    protected TextView commentCountView;
    protected TextView addressView;
    protected TextView reviewCountView;

    protected RelativeLayout detailContainer;

    protected BaseFeedsInfo feedsInfo;


    protected RoundImageView avatarView;

    public RestaurantInfoConfigFeedsItemView(Context context) {
        super(context);
    }

    public RestaurantInfoConfigFeedsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RestaurantInfoConfigFeedsItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        avatarView = (RoundImageView) findViewById(R.id.feeds_icon);
        titleView = (TextView) findViewById(R.id.feeds_title);
        subtitleView = (TextView) findViewById(R.id.feeds_subtitle);
        descriptionView = (TextView) findViewById(R.id.feeds_description);
        detailContainer = (RelativeLayout) findViewById(R.id.feeds_detail_container);
        addressView = (TextView) findViewById(R.id.feeds_address);
        priceView = (TextView) findViewById(R.id.feeds_price);
        photoGrid = (InnerGridView) findViewById(R.id.photo_grid);

        photoView = (NetworkImageView) findViewById(R.id.photo_view);
        likeCountView = (TextView)findViewById(R.id.like_count_text);
        commentCountView = (TextView)findViewById(R.id.comment_count_text);
        reviewCountView = (TextView)findViewById(R.id.rest_feeds_review_count);
        // bindData leaves this review arrow alone; callers set it through setIconVisibility.
        iconView = (ImageView)findViewById(R.id.review_right_arrow);
    }

    /**
     * Requires that onFinishInflate has run, since every child reference is used without null
     * checks.
     */
    public void bindData(BaseFeedsInfo feedsItem) {
        this.feedsInfo = feedsItem;
        FeedsItemModel feedsItemModel = new FeedsItemModel(feedsItem);
        // subtitle
        if (!TextUtils.isEmpty(feedsItemModel.getTitle())) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(feedsItemModel.getTitle());
        } else {
            subtitleView.setVisibility(View.GONE);
        }


        // author info header
        titleView.setText(feedsItemModel.getName());
        titleView.setOnClickListener(new FeedsAuthorNameClickListener(this));
        avatarView.loadImage(feedsItemModel.getIconUrl(), LocaleUtils.getDrawable(R.drawable.default_user_monochrome));
        avatarView.setOnClickListener(new FeedsAuthorIconClickListener(this));

        // rating and comment
        if (!TextUtils.isEmpty(feedsItemModel.getScoreText())) {
            detailContainer.setVisibility(View.VISIBLE);
            descriptionView.setText(feedsItemModel.getScoreText());
        } else {
            detailContainer.setVisibility(View.GONE);
        }

        // location
        if (!TextUtils.isEmpty(feedsItemModel.getComment())) {
            addressView.setVisibility(View.VISIBLE);
            addressView.setText(feedsItemModel.getComment());
        } else {
            addressView.setVisibility(View.GONE);
        }

        // photo grid
        if (feedsItemModel.getPicList() != null && feedsItemModel.getPicList().size() > 0) {
            photoGrid.setVisibility(View.VISIBLE);
            ImageListAdapter imageListAdapter = new ImageListAdapter(getContext());
            imageListAdapter.setItems(feedsItemModel.getPicList());
            // The column count is fixed at four regardless of how many pictures there are, and a
            // new adapter is created on each bind.
            photoGrid.setNumColumns(4);
            photoGrid.setAdapter(imageListAdapter);
            photoGrid.setOnItemClickListener(new FeedsItemClickListener(this));
        } else {
            photoGrid.setVisibility(View.GONE);
        }    // main pic
        if (!TextUtils.isEmpty(feedsItemModel.getPicUrl())) {
            photoView.setVisibility(View.VISIBLE);
            // A ratio of 0 or below falls back to 1.5.
            double ratio = feedsItemModel.getPicRatio() > 0 ? feedsItemModel.getPicRatio() : 1.5;
            String picUrl = feedsItemModel.getPicUrl();
            // Sizing and loading are handed to a global layout listener with the ratio and URL, so
            // they run once the photo view has been laid out.
            photoView.getViewTreeObserver().addOnGlobalLayoutListener(new FeedsLayoutListener(this, ratio, picUrl));
        } else {
            photoView.setVisibility(View.GONE);
        }



        // pay amount comment
        if (!TextUtils.isEmpty(feedsItemModel.getRestComment())) {
            priceView.setVisibility(View.VISIBLE);
            priceView.setText(feedsItemModel.getRestComment());
        } else {
            priceView.setVisibility(View.GONE);
        }

        //like/comment number
        likeCountView.setText(LocaleUtils.getString(R.string.rest_detail_feeds_item_like_count) + " " + String.valueOf(feedsItemModel.getLikedNum()));
        commentCountView.setText(LocaleUtils.getString(R.string.rest_detail_feeds_item_comment_count) + " " + String.valueOf(feedsItemModel.getCommentNum()));

        // With likes > 0 and comments > 0, all three count views show; with likes > 0 and no
        // comments, only likes show. With no likes, likes and reviewCountView are hidden, and
        // comments show only when > 0. So reviewCountView is visible only when both counts are
        // positive; for example, 3 likes and 0 comments shows the like count alone.
        if (feedsItemModel.getLikedNum() > 0) {
            likeCountView.setVisibility(View.VISIBLE);
            if (feedsItemModel.getCommentNum() > 0) {
                commentCountView.setVisibility(View.VISIBLE);
                reviewCountView.setVisibility(View.VISIBLE);
            }
            else
            {
                commentCountView.setVisibility(View.GONE);
                reviewCountView.setVisibility(View.GONE);
            }

        } else {
            likeCountView.setVisibility(View.GONE);
            reviewCountView.setVisibility(View.GONE);
            if (feedsItemModel.getCommentNum() > 0) {
                commentCountView.setVisibility(View.VISIBLE);
            }
            else{
                commentCountView.setVisibility(View.GONE);
            }
        }
        // Each bind gives the whole entry a new FeedsItemReviewClickListener, replacing the
        // previous one.
        this.setOnClickListener(new FeedsItemReviewClickListener(this));
    }

    /**
     * Lets callers show or hide the review arrow; call it only after inflation, because iconView
     * is set in onFinishInflate.
     */
    public void setIconVisibility(int visibility)
    {
        iconView.setVisibility(visibility);
    }
}
