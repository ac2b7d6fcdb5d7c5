/*
 * Renders a restaurant's review section. It shows a title, one row per feed entry, and then either
 * a "more reviews" row or, when there are no feeds, a "no reviews" row. The view is inflated from
 * XML, so onFinishInflate has to run before bind, because updateView writes into the title and
 * container views found there. bind keeps the item as config and rebuilds the whole container from
 * it on each call. Clicks on the extra rows go to listener objects that each hold this view.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantInfoConfigFeeds;
import com.tencent.ibg.ipick.ui.view.login.LoginDialogBuilder;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.List;

/**
 * 饭堂评论列表
 */
public class RestaurantInfoConfigFeedsView extends RelativeLayout implements DataViewBinder {

    protected TextView titleView;
    protected LinearLayout feedsContainer;
    protected RestaurantInfoConfigFeeds config;

    public RestaurantInfoConfigFeedsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RestaurantInfoConfigFeedsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RestaurantInfoConfigFeedsView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.restaurant_info_item_title);
        feedsContainer = (LinearLayout) findViewById(R.id.restaurant_info_reviews_container);
    }

    /**
     * Items of any other type are ignored, which leaves the previous config and rows in place.
     */
    @Override
    public void bind(DataViewItem item) {
        if (item instanceof RestaurantInfoConfigFeeds) {
            config = (RestaurantInfoConfigFeeds) item;
            updateView();

        }
    }

    protected void updateView() {
        if (config != null) {
            titleView.setText(config.getmTitle());

            List<BaseFeedsInfo> feedsList = config.getmFeedsList();
            // Clearing first makes a rebind replace the rows instead of appending to the ones from
            // the last bind.
            feedsContainer.removeAllViews();
            if (feedsList != null && feedsList.size() > 0) {
                addFeedItems(feedsList);

                // The more row is appended after the feed rows only when feeds exist and the
                // config reports more. Its label is the localized string with the total in
                // parentheses appended, so a total of 12 ends in "(12)".
                if (config.ismHasMore()) {
                    View moreReviews = LayoutInflater.from(getContext()).inflate(R.layout.view_restaurant_itinfo_more_reviews, null);
                    TextView reviewNum = ((TextView) moreReviews.findViewById(R.id.restaurant_info_more_reviews_text));
                    reviewNum.setText(LocaleUtils.getString(R.string.restaurant_info_more_reviews) +
                            "(" + config.getmTotalNum() + ")");
                    moreReviews.setOnClickListener(new FeedsViewReviewClickListener(RestaurantInfoConfigFeedsView.this));
                    feedsContainer.addView(moreReviews);
                }

            } else {
                // A null or empty list shows only the no-reviews row, whose click goes to a
                // comment listener rather than the review listener.
                View moreReviews = LayoutInflater.from(getContext()).inflate(R.layout.view_restaurant_info_no_reviews, null);
                moreReviews.setOnClickListener(new FeedsCommentClickListener(RestaurantInfoConfigFeedsView.this));
                feedsContainer.addView(moreReviews);

            }

        }

    }

    /**
     * Opens the login dialog from this view's context, with a FeedsLoginCallback that holds this
     * view.
     */
    protected void checkLogin() {
        LoginDialogBuilder.with(getContext())
                .setCallback(new FeedsLoginCallback(RestaurantInfoConfigFeedsView.this))
                .show();
    }

    /**
     * Inflates one item view per entry, in list order, and binds it to that entry. Only the last
     * row gets setIconVisibility(GONE): with three entries, rows 0 and 1 keep their default and
     * row 2 is changed. The cast requires the inflated layout's root to be a
     * RestaurantInfoConfigFeedsItemView.
     */
    protected void addFeedItems(List<BaseFeedsInfo> blogList) {
        for (int i = 0; i < blogList.size(); i++) {
            BaseFeedsInfo blogInfo = blogList.get(i);
            RestaurantInfoConfigFeedsItemView blogItemView = (RestaurantInfoConfigFeedsItemView) LayoutInflater.from(getContext()).inflate(R.layout.view_restaurant_info_reviews, null);
            blogItemView.bindData(blogInfo);
            if (i == blogList.size() - 1)
                blogItemView.setIconVisibility(GONE);

            feedsContainer.addView(blogItemView);
        }
    }
}
