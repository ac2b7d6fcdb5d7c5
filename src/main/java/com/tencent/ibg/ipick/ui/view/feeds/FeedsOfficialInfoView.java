/*
 * Renders an official account's feed card: the author avatar and nickname, an account badge, a
 * content area, a share-tips icon and an extra text line. After inflation, bindViews caches the
 * child views. Each bind stores the FeedsIpickOfficialInfo and refreshes the author, content, icon
 * and extra text in that order. Avatar and nickname clicks open the author's feed through the
 * "userfeeds" action unless the page is already a UserFeedsActivity. openUserFeedsAlways opens it
 * without that check.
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
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.activity.feeds.UserFeedsActivity;
import com.tencent.ibg.ipick.ui.view.feeds.AccountIcon.FeedsAccountTipsIconView;
import com.tencent.ibg.ipick.ui.view.user.RoundImageView;
import com.tencent.ibg.ipick.util.FeedsUtil;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class FeedsOfficialInfoView extends BaseFeedsInfoView {

    protected RoundImageView avatar;
    protected TextView nickView;
    protected FeedsAccountTipsIconView accountIcon;
    protected FeedsBaseContentView contentView;
    protected ImageView tipsIcon;
    protected TextView extraText;

    protected FeedsIpickOfficialInfo info;

    public FeedsOfficialInfoView(Context context) {
        super(context);
    }

    public FeedsOfficialInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FeedsOfficialInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the official item from the last bind, or null if no FeedsIpickOfficialInfo has been
     * bound yet.
     */
    @Override
    public FeedsIpickOfficialInfo getFeedsInfo() {
        return info;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The view lookup must come after super.onFinishInflate, because the children only exist
        // once inflation has finished.
        bindViews();
    }

    private void bindViews() {
        this.avatar = (RoundImageView) findViewById(R.id.item_user_head);
        this.nickView = (TextView) findViewById(R.id.item_user_name);
        this.accountIcon = (FeedsAccountTipsIconView) findViewById(R.id.iv_approve);
        this.contentView = (FeedsBaseContentView) findViewById(R.id.item_content_container);
        this.tipsIcon = (ImageView) findViewById(R.id.tipsIcon);
        this.extraText = (TextView) findViewById(R.id.item_extra_text);
    }

    @Override
    public void bind(DataViewItem item) {
        if (item != null) {
            // The base view binds any non-null item. The fields here are only replaced when the
            // item is an official one.
            super.bind(item);

            if (item instanceof FeedsIpickOfficialInfo) {
                info = (FeedsIpickOfficialInfo) item;
                this.bindAll();
            }
        }
    }

    /**
     * Each part reads the info field set just before, so bindAll must not run before info is
     * assigned.
     */
    private void bindAll() {
        this.bindAuthor();
        this.bindContent();
        this.bindIcon();
        this.bindExtra();
    }

    private void bindExtra() {
        // The extra text is shown or hidden only by FeedsUtil.isSupported for the current context,
        // not by anything in the item.
        if (FeedsUtil.isSupported(getContext())) {
            this.extraText.setVisibility(VISIBLE);
        } else {
            this.extraText.setVisibility(GONE);
        }
    }

    private void bindIcon() {
        if (FeedsUtil.canShowShare(getContext())) {
            tipsIcon.setVisibility(VISIBLE);
        } else {
            tipsIcon.setVisibility(GONE);
        }
    }

    private void bindAuthor() {
        UserInfo author = info.getmAuthor();
        // The nickname text, listener and clickability are cleared first, so a reused view does
        // not keep a previous author's nick or click handling.
        nickView.setText(null);
        nickView.setOnClickListener(null);
        nickView.setClickable(false);
        if (author != null) {
            if (!StringUtil.isEmpty(author.getmIconurl())) {
                //头像
                avatar.loadImage(author.getmIconurl(), LocaleUtils.getDrawable(R.drawable.icon_head));
            }
            // The avatar gets a click listener for any non-null author, whether or not an icon URL
            // exists.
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

    protected void bindContent() {
        // The whole item goes to the content container, which does its own rendering.
        contentView.setFeedsInfo(info);
    }

    @Override
    public void onClick(View view) {
        // The avatar opens the feed and then records the secondary event. The nickname records the
        // primary event before opening.
        switch (view.getId()) {
            case R.id.item_user_head:
                this.openUserFeeds(info.getmAuthorId());
                FeedsUtil.trackFeedsSecondary(getContext());
                break;
            case R.id.item_user_name:
                String userId = info.getmAuthorId();
                FeedsUtil.trackFeedsPrimary(getContext());
                openUserFeeds(userId);
                break;
            default:
                super.onClick(view);
        }
    }

    @Override
    public void openUserFeeds(String userId) {
        //如果是个人界面，不允许跳转
        if (!(getContext() instanceof UserFeedsActivity)) {
            // The action key "userfeeds" and the user id are sent to ActionPerformerFactory, which
            // picks the screen to open.
            ActionPerformerFactory.performAction("userfeeds", userId, getContext());
        }
    }

    /**
     * Same as openUserFeeds, but it also opens from inside a UserFeedsActivity.
     */
    @Override
    public void openUserFeedsAlways(String userId) {
        ActionPerformerFactory.performAction("userfeeds", userId, getContext());
    }
}
