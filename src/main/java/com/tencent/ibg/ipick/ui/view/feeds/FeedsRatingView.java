/*
 * Renders a feed entry for a rating event. It has the same header as the praise entry (author
 * avatar, nickname, account tips icon) and a body drawn by FeedsBaseContentRatingView. After the
 * base class binds an item, a FeedsInfo is stored here and used to fill the header, bind the
 * rating content and set the praise icon from the share check. Taps on the avatar or name open the
 * author's feeds, each with its own tracking event, and other taps go to BaseFeedsInfoView.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsInfo;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.ipick.ui.view.feeds.AccountIcon.FeedsAccountTipsIconView;
import com.tencent.ibg.ipick.ui.view.user.RoundImageView;
import com.tencent.ibg.ipick.util.FeedsUtil;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class FeedsRatingView extends BaseFeedsInfoView{

    // head
    protected RoundImageView avatarView;
    protected TextView nickView;
    protected FeedsAccountTipsIconView accountTipsIcon;

    // content
    protected FeedsBaseContentRatingView contentRatingView;

    protected ImageView praiseIcon;

    /**
     * Set in bind before any header listener is attached; onClick reads its author id.
     */
    private FeedsInfo ratingFeedsInfo;

    public FeedsRatingView(Context context) {
        super(context);
    }

    public FeedsRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedsRatingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child lookups must run after inflation, because findViewById returns nothing before
        // the children exist.
        initViews();
    }

    private void initViews(){
        avatarView = (RoundImageView) findViewById(R.id.feeds_header_avatar_img);
        nickView = (TextView) findViewById(R.id.feeds_header_name_txt);
        accountTipsIcon = (FeedsAccountTipsIconView) findViewById(R.id.feeds_account_tips_icon);
        contentRatingView = (FeedsBaseContentRatingView) findViewById(R.id.feeds_rating_view_content);
        praiseIcon = (ImageView) findViewById(R.id.feeds_base_praise_icon);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feeds_header_avatar_img:
                // An avatar tap records a secondary tracking event after opening the author's
                // feeds.
                openUserFeeds(ratingFeedsInfo.getmAuthorId());
                FeedsUtil.trackFeedsSecondary(getContext());
                break;
            case R.id.feeds_header_name_txt:
                // A name tap records a primary tracking event instead.
                openUserFeeds(ratingFeedsInfo.getmAuthorId());
                FeedsUtil.trackFeedsPrimary(getContext());
                break;
            default:
                // Clicks from views other than the two header views are handled by the base class.
                super.onClick(view);
                break;
        }
    }

    @Override
    public void bind(DataViewItem item) {
        // The base class binds first for any item; the rating-specific work needs a FeedsInfo.
        super.bind(item);
        if(item instanceof FeedsInfo) {
            ratingFeedsInfo = (FeedsInfo) item;
            bindAuthor();
            // The content view gets the same FeedsInfo and fills the rating body from it.
            contentRatingView.bind(ratingFeedsInfo);
            updateIconVisibility();
        }
    }

    private void updateIconVisibility() {
        // Visible only when FeedsUtil.canShowShare allows it for this context, otherwise removed
        // from layout with GONE.
        if(FeedsUtil.canShowShare(getContext())) {
            praiseIcon.setVisibility(VISIBLE);
        }
        else {
            praiseIcon.setVisibility(GONE);
        }
    }

    private void bindAuthor() {
        UserInfo user = ratingFeedsInfo.getmAuthor();
        if (user != null) {
            // An empty icon url skips loading, leaving any image from an earlier bind in place.
            if (!StringUtil.isEmpty(user.getmIconurl()))
                avatarView.loadImage(user.getmIconurl(), LocaleUtils.getDrawable(R.drawable.default_avatar));
            // Attached whenever an author exists, even without an icon url, so the placeholder or
            // old image still opens the feeds.
            avatarView.setOnClickListener(this);

            // Without a nickname the text is not replaced and no listener is attached here.
            if (!StringUtil.isEmpty(user.getmNick())) {
                nickView.setText(user.getmNick());
                nickView.setOnClickListener(this);
            }
        }
        // Called whether or not the author is present.
        accountTipsIcon.setFeedsInfo(ratingFeedsInfo);
    }
}
