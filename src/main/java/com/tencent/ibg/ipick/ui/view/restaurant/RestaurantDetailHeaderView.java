/*
 * Header of the restaurant detail page. bindDetail stores a RestaurantDetail, fills the name,
 * rating, type, thumb-up and comment counts and the status mark from its summary, shows the
 * panorama icon when a pano action exists, and refreshes the picture pager. HeaderViewPageAdapter
 * builds one NetworkImageView page per official picture. Its notifyDataSetChanged override marks
 * that many pages for re-creation, so a new detail replaces pages that are already shown.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantDetail;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.util.ImageUrlUtils;
import com.tencent.ibg.ipick.util.LocaleUtils;

/**
 * 餐厅详情页头部的View
 *
 */
public class RestaurantDetailHeaderView extends RelativeLayout {
    /**
     * Callback supplied through setListener.
     */
    protected PhotoClickListener listener;
    protected RestaurantDetail restaurantDetail;
    protected ViewPager pager;
    protected HeaderViewPageAdapter pageAdapter;
    protected ImageView panoIconView;
    protected TextView ratingView;
    protected TextView thumbUpCountView;
    protected ImageView thumbUpIconView;
    protected TextView commentCountView;
    protected ImageView commentIconView;
    protected TextView nameView;
    protected TextView typeView;
    protected NetworkImageView statusMarkView;


    public RestaurantDetailHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RestaurantDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RestaurantDetailHeaderView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        pager = (ViewPager) findViewById(R.id.restaurant_header_viewpager);
        // The adapter is attached before any detail is bound; getCount then reports 1, so the
        // pager shows a single placeholder page.
        pageAdapter = new HeaderViewPageAdapter(this);
        pager.setAdapter(pageAdapter);

        panoIconView = (ImageView) findViewById(R.id.icon_pano_no_image);

        thumbUpCountView = (TextView) findViewById(R.id.restaurantdetail_thumbup_count_text);
        thumbUpIconView = (ImageView) findViewById(R.id.restaurantdetail_thumbup_count_icon);
        commentCountView = (TextView) findViewById(R.id.restaurantdetail_comment_count_text);
        commentIconView = (ImageView) findViewById(R.id.restaurantdetail_comment_count_icon);
        nameView = (TextView) findViewById(R.id.restaurant_detail_header_name_text);
        ratingView = (TextView) findViewById(R.id.restaurant_detail_header_rating_text);
        typeView = (TextView) findViewById(R.id.restaurant_detail_header_type_text);
        statusMarkView = (NetworkImageView) findViewById(R.id.restaurant_detail_header_status_mark_icon);
    }

    /**
     * 绑定餐厅详情的数据
     *
     * @param detail
     */
    public void bindDetail(RestaurantDetail detail) {
        // detail is dereferenced at once, so it must be non-null.
        this.restaurantDetail = detail;
        //绑定餐厅的数据SummaryView的数据
        RestaurantSummary summary = this.restaurantDetail.getmRestaurantSummary();

        if (summary != null) {
            bindSummary(summary);

            // The status mark shows only for a non-empty URL. When the summary is null, the
            // counts, name and mark keep their previous state.
            if (!StringUtil.isEmpty(summary.getmStatusMarkUrl())) {
                statusMarkView.setVisibility(VISIBLE);
                statusMarkView.loadImage(summary.getmStatusMarkUrl());
            } else {
                statusMarkView.setVisibility(GONE);
            }
        }

        //绑定PANO的数据
        bindPanoAction();
        // Calling this after the detail is stored makes getCount and the re-created pages use the
        // new picture list.
        pageAdapter.notifyDataSetChanged();
    }

    /**
     * The icon is visible and clickable only when the detail has a non-empty pano action string;
     * otherwise it is hidden.
     */
    protected void bindPanoAction() {
        if (restaurantDetail != null && !StringUtil.isEmpty(restaurantDetail.getmPanoAction())) {
            this.panoIconView.setVisibility(VISIBLE);
            this.panoIconView.setOnClickListener(new DetailHeaderPanoClickListener(this));
        } else {
            this.panoIconView.setVisibility(GONE);
        }
    }

    private void bindSummary(RestaurantSummary summary) {
        // A count of zero hides both the icon and the number; the text is still set either way.
        thumbUpIconView.setVisibility(summary.getmThumbUpNum() == 0 ? View.GONE : View.VISIBLE);
        thumbUpCountView.setVisibility(summary.getmThumbUpNum() == 0 ? View.GONE : View.VISIBLE);
        thumbUpCountView.setText(String.valueOf(summary.getmThumbUpNum()));
        commentIconView.setVisibility(summary.getmCommentNum() == 0 ? View.GONE : View.VISIBLE);
        commentCountView.setVisibility(summary.getmCommentNum() == 0 ? View.GONE : View.VISIBLE);
        commentCountView.setText(String.valueOf(summary.getmCommentNum()));
        nameView.setText(summary.getmName());
        String s = summary.getmRatingString();
        ratingView.setText(s);
        // The rating is hidden when it is empty or exactly "-".
        ratingView.setVisibility(TextUtils.isEmpty(s) || "-".equals(s) ? View.GONE : View.VISIBLE);
        typeView.setText(summary.getmType());
    }

    public void setListener(PhotoClickListener listener) {
        this.listener = listener;
    }

    /**
     * 展示餐厅关联的图片数据
     */
    public class HeaderViewPageAdapter extends PagerAdapter {
        /**
         * A counter that is used to estimate the number of times we need to re-create the current views
         */
        private int pendingRefreshCount = 0;
        /**
         * The outer view whose restaurantDetail the adapter reads on every call.
         */
        final RestaurantDetailHeaderView headerView;

        protected HeaderViewPageAdapter(RestaurantDetailHeaderView headerView) {
            this.headerView = headerView;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page object is the view itself, as returned by instantiateItem.
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            // Returns the number of official pictures, or 1 when there is no detail or no list; an
            // empty list gives 0 pages.
            return headerView.restaurantDetail != null && headerView.restaurantDetail.getmOfficialPictures() != null ?
                    headerView.restaurantDetail.getmOfficialPictures().size() : 1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new square-cornered, center-cropped image with a placeholder. A URL
            // is loaded only when a picture list exists, so the default single page shows just the
            // placeholder.
            NetworkImageView imageView = new NetworkImageView(headerView.getContext());
            imageView.setRoundCorners(0);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPlaceholder(LocaleUtils.getDrawable(R.drawable.wl3_0_test_restaurant_header));
            if (headerView.restaurantDetail != null
                    && headerView.restaurantDetail.getmOfficialPictures() != null) {
                String testUrl = headerView.restaurantDetail.getmOfficialPictures().get(position);
                String url = ImageUrlUtils.withSize480(testUrl);
                Logger.d("RestaurantDetailHeaderView", "set Image Url : " + url);
                imageView.loadImage(url);
            }
            container.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The position is stored as the tag so the one shared click listener can tell which
            // picture was tapped.
            imageView.setTag(position);
            imageView.setOnClickListener(clickListener);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast relies on pages always being the NetworkImageViews made by instantiateItem.
            container.removeView((NetworkImageView) object);
        }

        @Override
        public void notifyDataSetChanged() {
            // For example, with 4 pictures the next 4 getItemPosition calls return POSITION_NONE,
            // so ViewPager destroys and re-instantiates those pages. Later calls fall back to the
            // default, which keeps pages in place.
            pendingRefreshCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            if (pendingRefreshCount > 0) {
                pendingRefreshCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        /**
         * Created once with the adapter and given the adapter, so every page shares it.
         */
        protected OnClickListener clickListener = new HeaderPageClickListener(this);

    }
}
