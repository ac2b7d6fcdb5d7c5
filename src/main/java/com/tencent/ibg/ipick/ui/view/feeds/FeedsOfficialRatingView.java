/*
 * Renders an official account's rating card. The header shows the avatar, nickname and account
 * badge, the body is drawn by a FeedsBaseContentRatingView, and a share-tips icon sits alongside.
 * Child views are cached by bindViews after inflation. Each bind of a FeedsIpickOfficialInfo fills
 * the author, passes the item to the rating container, and then sets the icon's visibility. Avatar
 * and nickname clicks open the author's feed, then record secondary or primary analytics, and
 * other clicks go to the base view.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsIpickOfficialInfo;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.ipick.ui.view.feeds.AccountIcon.FeedsAccountTipsIconView;
import com.tencent.ibg.ipick.ui.view.user.RoundImageView;
import com.tencent.ibg.ipick.util.FeedsUtil;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class FeedsOfficialRatingView extends BaseFeedsInfoView {
    private FeedsIpickOfficialInfo info;

    protected RoundImageView avatar;
    protected TextView nickView;
    protected FeedsAccountTipsIconView accountIcon;
    protected FeedsBaseContentRatingView ratingContent;
    protected ImageView tipsIcon;

    public FeedsOfficialRatingView(Context context) {
        super(context);
    }

    public FeedsOfficialRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FeedsOfficialRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children exist only once inflation is done, so the lookup happens here and not in
        // the constructors.
        bindViews();
    }

    private void bindViews() {
        this.avatar = (RoundImageView) findViewById(R.id.item_user_head);
        this.nickView = (TextView) findViewById(R.id.item_user_name);
        this.accountIcon = (FeedsAccountTipsIconView) findViewById(R.id.iv_approve);
        this.ratingContent = (FeedsBaseContentRatingView) findViewById(R.id.item_rating_container);
        this.tipsIcon = (ImageView) findViewById(R.id.tipsIcon);
    }

    @Override
    public void bind(DataViewItem item) {
        // The base bind gets every item, including null, before the type check below.
        super.bind(item);

        // Only official items update this view, and any other type leaves the last bound info in
        // place.
        if (item instanceof FeedsIpickOfficialInfo) {
            info = (FeedsIpickOfficialInfo) item;
            this.bindAuthor();

            // The rating container renders the body from the same item that filled the header.
            this.ratingContent.bind(info);

            bindIcon();
        }
    }

    private void bindIcon() {
        // Visibility depends only on FeedsUtil.canShowShare for this context, not on the item.
        if (FeedsUtil.canShowShare(getContext())) {
            tipsIcon.setVisibility(VISIBLE);
        } else {
            tipsIcon.setVisibility(GONE);
        }
    }

    private void bindAuthor() {
        UserInfo author = info.getmAuthor();
        // The nickname is reset before binding, so a reused card shows neither text nor click
        // handling from a previous author.
        nickView.setText(null);
        nickView.setOnClickListener(null);
        nickView.setClickable(false);
        if (author != null) {
            if (!StringUtil.isEmpty(author.getmIconurl())) {
                //头像
                avatar.loadImage(author.getmIconurl(), LocaleUtils.getDrawable(R.drawable.icon_head));
            }
            // The avatar is made clickable for any non-null author, even when the placeholder
            // image stays.
            avatar.setOnClickListener(this);
            if (!StringUtil.isEmpty(author.getmNick())) {
                //昵称
                nickView.setText(author.getmNick());
                nickView.setOnClickListener(this);
            }
        }

        //accountIcon
        accountIcon.setFeedsInfo(info);
    }

    @Override
    public void onClick(View view) {
        // In both cases here the feed opens before the event is recorded. The avatar records the
        // secondary event and the nickname the primary one.
        switch (view.getId()) {
            case R.id.item_user_head:
                //头像
                this.openUserFeeds(info.getmAuthorId());
                FeedsUtil.trackFeedsSecondary(getContext());
                break;
            case R.id.item_user_name:
                //昵称、用户名字
                this.openUserFeeds(info.getmAuthorId());
                FeedsUtil.trackFeedsPrimary(getContext());
                break;
            default:
                super.onClick(view);
        }
    }
}
