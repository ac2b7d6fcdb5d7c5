/*
 * Feed list row for a FeedsMomentInfo item: avatar, nickname, official badge, account tips icon,
 * share status icon and a FeedsBaseContentView body with the score forced hidden. bind hands the
 * item to the base class first and then, for moment items, keeps it and fills author, content and
 * status icon. Taps on avatar or nickname open the author's feeds with different analytics calls;
 * other clicks go to the base class. Navigation to user feeds is skipped inside UserFeedsActivity,
 * while openUserFeedsAlways navigates in every context.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsMomentInfo;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.activity.feeds.UserFeedsActivity;
import com.tencent.ibg.ipick.ui.view.feeds.AccountIcon.FeedsAccountTipsIconView;
import com.tencent.ibg.ipick.ui.view.user.RoundImageView;
import com.tencent.ibg.ipick.util.FeedsUtil;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class FeedsMomentInfoView extends BaseFeedsInfoView {


    protected RoundImageView avatarView;
    protected TextView nickText;
    protected TextView officialBadge;
    protected FeedsAccountTipsIconView accountTipsIcon;
    protected FeedsBaseContentView contentView;
    protected FeedsMomentInfo momentInfo;
    protected ImageView statusIcon;

    /**
     * Narrows the return type to FeedsMomentInfo; null until a moment item has been bound.
     */
    @Override
    public FeedsMomentInfo getFeedsInfo() {
        return momentInfo;
    }

    public FeedsMomentInfoView(Context context) {
        super(context);
    }

    public FeedsMomentInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public FeedsMomentInfoView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The base class inflates first; bind later dereferences the views found here, including the
     * official badge.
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
        officialBadge = (TextView)findViewById(R.id.feeds_official_badge);
    }

    @Override
    public void bind(DataViewItem item) {
        // Null items are dropped entirely; other non-moment items still reach super.bind but leave
        // this row's own fields unchanged.
        if (item != null) {
            super.bind(item);

            if (item instanceof FeedsMomentInfo) {
                momentInfo = (FeedsMomentInfo) item;
                bindMoment();
            }
        }
    }

    private void bindMoment() {
        bindAuthor();
        contentView.setFeedsInfo(momentInfo);
        // Has to follow setFeedsInfo, whose score step can make the score views visible again for
        // items that carry score text.
        contentView.setScoreVisible(false);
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
     * The avatar loads only with a non-empty URL, using a placeholder drawable; its click listener
     * is set either way, while the nickname gets one only when it is non-empty. The tips icon is
     * updated even without an author.
     */
    private void bindAuthor() {
        UserInfo author = momentInfo.getmAuthor();

        if (author != null) {
            if (!StringUtil.isEmpty(author.getmIconurl())) {
                avatarView.loadImage(author.getmIconurl(), LocaleUtils.getDrawable(2130837618));
            }
            avatarView.setOnClickListener(this);

            if (!StringUtil.isEmpty(author.getmNick())) {
                nickText.setText(author.getmNick());
                nickText.setOnClickListener(this);
            }

            // The badge is set on every bind, and hidden when there is no author, so a previous
            // row's badge does not linger.
            officialBadge.setVisibility(author.isOfficial()? View.VISIBLE: View.GONE);
        } else {
            officialBadge.setVisibility(View.GONE);
        }

        accountTipsIcon.setFeedsInfo(momentInfo);
    }

    /**
     * Avatar taps navigate before the secondary tracking call; nickname taps track primary first.
     * Both use the item's author id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_feeds_head:
                openUserFeeds(momentInfo.getmAuthorId());
                FeedsUtil.trackFeedsSecondary(getContext());
                break;
            case R.id.user_feeds_nick_text:
                String author_id = momentInfo.getmAuthorId();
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
