/*
 * Feed list row for a FeedsInfo item: avatar, nickname, account tips icon, share status icon and a
 * FeedsBaseContentView body. bind hands the item to the base class first and then, for FeedsInfo
 * items, keeps it and fills author, content and status icon. Taps on avatar or nickname open the
 * author's feeds with different analytics calls, and other clicks go to the base class. Navigation
 * to user feeds is skipped inside UserFeedsActivity, while openUserFeedsAlways navigates in every
 * context.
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
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.activity.feeds.UserFeedsActivity;
import com.tencent.ibg.ipick.ui.view.feeds.AccountIcon.FeedsAccountTipsIconView;
import com.tencent.ibg.ipick.ui.view.user.RoundImageView;
import com.tencent.ibg.ipick.util.FeedsUtil;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class FeedsInfoView extends BaseFeedsInfoView {

    protected RoundImageView avatarView;
    protected TextView nickText;
    protected FeedsAccountTipsIconView accountTipsIcon;
    protected FeedsBaseContentView contentView;
    protected ImageView statusIcon;

    protected FeedsInfo feedsInfo;

    /**
     * Narrows the return type to FeedsInfo; null until a FeedsInfo item has been bound.
     */
    @Override
    public FeedsInfo getFeedsInfo() {
        return feedsInfo;
    }

    public FeedsInfoView(Context context) {
        super(context);
    }

    public FeedsInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public FeedsInfoView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The base class inflates first; bind later dereferences the views found here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        findViews();

    }

    private void findViews() {
        avatarView = (RoundImageView) findViewById(R.id.user_feeds_head);
        nickText = (TextView) findViewById(R.id.user_feeds_nick_text);
        accountTipsIcon = (FeedsAccountTipsIconView) findViewById(R.id.feeds_tips_icon);
        contentView = (FeedsBaseContentView) findViewById(R.id.user_feeds_content);
        statusIcon = (ImageView) findViewById(R.id.feeds_share_status_icon);
    }

    @Override
    public void bind(DataViewItem item) {
        // Null items are dropped entirely; other non-FeedsInfo items still reach super.bind but
        // leave this row's own fields unchanged.
        if (item != null) {
            super.bind(item);

            if (item instanceof FeedsInfo) {
                feedsInfo = (FeedsInfo) item;
                bindFeeds();
            }
        }
    }

    private void bindFeeds() {
        bindAuthor();
        contentView.setFeedsInfo(feedsInfo);
        updateStatusIcon();
    }

    /**
     * Visibility depends only on the context, not on the bound item.
     */
    private void updateStatusIcon(){
        if(FeedsUtil.canShowShare(this.getContext())){
            statusIcon.setVisibility(View.VISIBLE);
        } else {
            statusIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The avatar loads only with a non-empty URL, using a placeholder drawable from LocaleUtils;
     * its click listener is set either way, while the nickname gets one only when it is non-empty.
     * The tips icon is updated even without an author.
     */
    private void bindAuthor() {
        UserInfo author = feedsInfo.getmAuthor();

        if (author != null) {
            if (!StringUtil.isEmpty(author.getmIconurl())) {
                avatarView.loadImage(author.getmIconurl(), LocaleUtils.getDrawable(2130837618));
            }
            avatarView.setOnClickListener(this);

            if (!StringUtil.isEmpty(author.getmNick())) {
                nickText.setText(author.getmNick());
                nickText.setOnClickListener(this);
            }

        }

        accountTipsIcon.setFeedsInfo(feedsInfo);
    }

    /**
     * Avatar taps navigate before the secondary tracking call; nickname taps track primary first.
     * Both use the item's author id, not the UserInfo object.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_feeds_head:
                openUserFeeds(feedsInfo.getmAuthorId());
                FeedsUtil.trackFeedsSecondary(getContext());
                break;
            case R.id.user_feeds_nick_text:
                String author_id = feedsInfo.getmAuthorId();
                FeedsUtil.trackFeedsPrimary(getContext());
                openUserFeeds(author_id);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Keeps the user feeds screen from opening itself again from its own rows.
     */
    @Override
    public void openUserFeeds(String user_id) {
        if(!(getContext() instanceof UserFeedsActivity)){
            ActionPerformerFactory.performAction("userfeeds", user_id, getContext());
        }
    }

    @Override
    public void openUserFeedsAlways(String user_id) {
        ActionPerformerFactory.performAction("userfeeds", user_id, getContext());
    }

}
