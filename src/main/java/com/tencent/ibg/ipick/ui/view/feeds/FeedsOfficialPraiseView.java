/*
 * Renders an official account's praise card. The header shows the author avatar, nickname and
 * account badge, the body is drawn by a FeedsBaseContentPraiseView, and a share-tips icon sits
 * alongside. Child views are cached once after inflation. Each bind of a FeedsIpickOfficialInfo
 * refreshes the author, hands the item to the praise container, and then updates the tips icon.
 * Avatar and nickname clicks open the author's feed and record an analytics event, and other
 * clicks go to the base view.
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

public class FeedsOfficialPraiseView extends BaseFeedsInfoView {
    private FeedsIpickOfficialInfo info;

    protected RoundImageView avatar;
    protected TextView nickView;
    protected FeedsAccountTipsIconView accountIcon;
    protected FeedsBaseContentPraiseView praiseContent;
    protected ImageView tipsIcon;

    public FeedsOfficialPraiseView(Context context) {
        super(context);
    }

    public FeedsOfficialPraiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FeedsOfficialPraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The children are looked up directly here instead of through a separate helper, after the
        // base inflation step.
        this.avatar = (RoundImageView) findViewById(R.id.item_user_head);
        this.nickView = (TextView) findViewById(R.id.item_user_name);
        this.accountIcon = (FeedsAccountTipsIconView) findViewById(R.id.iv_approve);
        this.praiseContent = (FeedsBaseContentPraiseView) findViewById(R.id.item_praise_container);
        this.tipsIcon = (ImageView) findViewById(R.id.tipsIcon);
    }

    @Override
    public void bind(DataViewItem item) {
        // The base bind runs for every item before the type check, including a null item.
        super.bind(item);

        // instanceof is false for null, so a null item changes nothing after the base bind.
        if (item instanceof FeedsIpickOfficialInfo) {
            info = (FeedsIpickOfficialInfo) item;
            this.bindAuthor();

            // The praise container renders the body from the same item, after the author header
            // has been filled.
            this.praiseContent.bind(info);
            bindIcon();
        }
    }

    private void bindIcon() {
        // The tips icon depends only on FeedsUtil.canShowShare for this context.
        if (FeedsUtil.canShowShare(getContext())) {
            tipsIcon.setVisibility(VISIBLE);
        } else {
            tipsIcon.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_user_head:
                // Both cases read info from the last bind. The avatar opens the feed and then
                // records the secondary event, while the nickname records the primary event first.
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

    private void bindAuthor() {
        UserInfo author = info.getmAuthor();
        // The nickname text, listener and clickability are cleared before each bind, so a reused
        // card does not keep a previous author's nick or click.
        nickView.setText(null);
        nickView.setOnClickListener(null);
        nickView.setClickable(false);
        if (author != null) {
            if (!StringUtil.isEmpty(author.getmIconurl())) {
                //头像
                avatar.loadImage(author.getmIconurl(), LocaleUtils.getDrawable(R.drawable.icon_head));
            }
            // The avatar becomes clickable for any non-null author, even without an icon URL.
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
}
