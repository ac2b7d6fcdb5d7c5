/*
 * Renders one restaurant summary row: picture, name, rating, spending, type, distance, thumb-up
 * and comment counts, an optional cover and single icon, a row of extra icons and a strip of
 * social avatars. onFinishInflate looks up every child once. bindData stores a RestaurantSummary,
 * and refreshViews then pushes each field into its view, hiding views whose data is empty or zero.
 * refreshThumbUp repeats only the thumb-up part, so a caller can redraw the count after changing
 * it on the stored summary.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.ui.activity.search.KeywordProvider;
import com.tencent.ibg.ipick.ui.view.blog.IconDisplayControlView;
import com.tencent.ibg.ipick.util.ImageUrlUtils;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

/**
 * 餐厅列表中的summary内容部分，即，不包含右侧两个功能icon
 */

public class RestaurantSummaryContentView extends RelativeLayout {
    /**
     * The summary last passed to bindData; refreshSocialIcons and refreshThumbUp read it without a
     * null check, so both need a prior bind.
     */
    protected RestaurantSummary mSummary;

    protected TextView mNameView;
    protected NetworkImageView mPicView;
    protected TextView mRatingView;
    protected TextView mThumbUpCountView;
    protected ImageView mThumbUpIcon;
    protected TextView mCommentCountView;
    protected ImageView mCommentIcon;
    protected TextView mTypeView;
    protected TextView mSpendingView;
    protected TextView mDistanceView;
    protected NetworkImageView mSocialCoverView;
    protected IconDisplayControlView socialIconsView;
    protected NetworkImageView singleIconView;
    protected LinearLayout iconContainer;

    /**
     * The context given to the constructor, checked in refreshViews for KeywordProvider to decide
     * whether the distance shows.
     */
    protected Context context;

    public RestaurantSummaryContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public RestaurantSummaryContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RestaurantSummaryContentView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mPicView = (NetworkImageView) findViewById(R.id.restaurant_pic);
        mNameView = (TextView)findViewById(R.id.restaurant_name);
        mRatingView = (TextView)findViewById(R.id.restaurant_rating);
        mThumbUpCountView = (TextView)findViewById(R.id.restaurant_thumb_up_count);
        mThumbUpIcon = (ImageView)findViewById(R.id.restaurant_thumb_up_icon);
        mCommentCountView = (TextView)findViewById(R.id.restaurant_comment_count);
        mCommentIcon = (ImageView)findViewById(R.id.restaurant_comment_icon);
        mTypeView = (TextView)findViewById(R.id.restaurant_type);
        mSpendingView = (TextView)findViewById(R.id.restaurant_spending);
        mDistanceView = (TextView)findViewById(R.id.restaurant_distance);
        mSocialCoverView = (NetworkImageView)findViewById(R.id.restaurant_social_cover_pic);
        singleIconView = (NetworkImageView)findViewById(R.id.single_icon);
        singleIconView.setRoundCorners(0);
        iconContainer = (LinearLayout)findViewById(R.id.icon_container);
        socialIconsView = (IconDisplayControlView) findViewById(R.id.social_icons);
    }



    public void bindData(DataViewItem item) {
        if ( item instanceof RestaurantSummary) {
            mSummary = (RestaurantSummary) item;
            refreshViews();
        }
    }

    protected void refreshViews() {
        if(null != mSummary) {
            mPicView.loadImage(ImageUrlUtils.withSize180(mSummary.getmPicUrl()), LocaleUtils.getDrawable(R.drawable.subpart_pic_speical_b));

            // The cover image shows only when the summary has a cover URL; otherwise it is set to
            // GONE so it takes no layout space in a recycled row.
            if(!StringUtil.isEmpty(mSummary.getmSocialCoverUrl())) {
                mSocialCoverView.setVisibility(VISIBLE);
                mSocialCoverView.loadImage(mSummary.getmSocialCoverUrl());
            }else {
                mSocialCoverView.setVisibility(GONE);
            }

            String name = mSummary.getmName();
            mNameView.setText(name);

            String ratingText = mSummary.getmRatingString();
            mRatingView.setText(ratingText);

            mSpendingView.setText(mSummary.getmSpending());
            mTypeView.setText(mSummary.getmType());

            // The single icon follows the same rule as the cover: it is loaded when a URL is
            // present and set to GONE when none is.
            if(!StringUtil.isEmpty(mSummary.getmSingleIconUrl())) {
                singleIconView.setVisibility(VISIBLE);
                singleIconView.loadImage(mSummary.getmSingleIconUrl());
            }else {
                singleIconView.setVisibility(GONE);
            }

            // getmDistance must not return null here, because its result is trimmed directly.
            String distanceText = mSummary.getmDistance().trim();
            mDistanceView.setText(distanceText);

            // Distance is visible only when the host context is a KeywordProvider whose keyword is
            // exactly "dist asc" or "dist desc". For example, "dist desc" shows it, while "pizza",
            // an empty keyword or a context that is not a provider hides it.
            String searchText = "";
            if(context instanceof KeywordProvider) {
                searchText = ((KeywordProvider)context).getKeyword();
            }

            if(!StringUtil.isEmpty(searchText)) {
                if("dist asc".equals(searchText) || "dist desc".equals(searchText)) {
                    mDistanceView.setVisibility(VISIBLE);
                }else {
                    mDistanceView.setVisibility(GONE);
                }
            }else {
                mDistanceView.setVisibility(GONE);
            }

            // A zero count hides both icon and number, and any other value shows them; for example
            // 0 hides both and 12 shows "12". The text is set even while hidden.
            mThumbUpIcon.setVisibility(mSummary.getmThumbUpNum() == 0 ? GONE : VISIBLE);
            mThumbUpCountView.setVisibility(mSummary.getmThumbUpNum() == 0 ? GONE : VISIBLE);
            mThumbUpCountView.setText(String.valueOf(mSummary.getmThumbUpNum()));

            mCommentIcon.setVisibility(mSummary.getmCommentNum() == 0 ? GONE : VISIBLE);
            mCommentCountView.setVisibility(mSummary.getmCommentNum() == 0 ? GONE : VISIBLE);
            mCommentCountView.setText(String.valueOf(mSummary.getmCommentNum()));

            // The extra-icon row is rebuilt on every refresh, and old children are removed first
            // so a recycled row does not keep icons from an earlier binding.
            if(null != mSummary.getmIconUrList() && mSummary.getmIconUrList().size() > 0) {
                iconContainer.setVisibility(VISIBLE);
                iconContainer.removeAllViews();
                for(int i=0;i<mSummary.getmIconUrList().size();i++){
                    // Each entry gets a new ImageView that fades in over 500 ms when the bitmap
                    // comes from the network. It is added with wrapped width, full container
                    // height and a left margin of restaurant_single_icon_padding.
                    ImageView icon = new ImageView(getContext());
                    icon.setAdjustViewBounds(true);

                    DisplayImageOptions options = new DisplayImageOptions.Builder().displayer(
                            new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(500, true,
                            false,false)).build();

                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(com.nostra13.universalimageloader.b.b_2.a((String) mSummary.getmIconUrList().get(i)),
                            icon, options);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    layoutParams.setMargins(
                            LocaleUtils.getPixelSizeOrInteger(R.dimen.restaurant_single_icon_padding),0,0,0);
                    iconContainer.addView(icon, layoutParams);
                }
            }else {
                // With a null or empty icon list, the row is emptied and hidden so no earlier
                // icons remain.
                iconContainer.removeAllViews();
                iconContainer.setVisibility(GONE);
            }

            refreshSocialIcons();

            mSummary.getmUserRelation();
        }
    }


    protected void refreshSocialIcons() {
        // A null or empty social list empties and hides the avatar strip and returns before
        // showIcons.
        if(null == mSummary.getmSocialIconUrList() || mSummary.getmSocialIconUrList().size() <=0) {
            socialIconsView.removeAllViews();
            socialIconsView.setVisibility(GONE);
            return;
        }

        // The strip is emptied before showIcons runs, and both avatar dimensions come from
        // followings_pic_size.
        socialIconsView.removeAllViews();
        socialIconsView.setVisibility(VISIBLE);
        socialIconsView.showIcons(LocaleUtils.getPixelSizeOrInteger(R.dimen.followings_pic_size), LocaleUtils.getPixelSizeOrInteger(R.dimen.followings_pic_size),
                5, mSummary.getmSocialIconUrList(), "NONE");
    }

    /**
     * Applies the same zero-hides rule as refreshViews to the thumb-up count only, without
     * reloading images or rebuilding icon rows. It needs a prior bindData, because mSummary is not
     * null-checked.
     */
    public void refreshThumbUp() {
        mThumbUpIcon.setVisibility( mSummary.getmThumbUpNum() == 0 ? GONE:VISIBLE );
        mThumbUpCountView.setVisibility( mSummary.getmThumbUpNum() == 0 ? GONE : VISIBLE );
        mThumbUpCountView.setText(String.valueOf(mSummary.getmThumbUpNum()));
    }

}
