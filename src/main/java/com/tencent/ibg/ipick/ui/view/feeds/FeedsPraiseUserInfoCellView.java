/*
 * A list cell that shows one praising user's avatar and nickname, and opens that user's feeds when
 * any part of the cell is tapped. onFinishInflate looks up the two child views and registers the
 * cell as its own click listener. bind keeps the FeedsPraiseUserInfo item and fills the views from
 * its author. onClick later reads the author id from that kept item, so a FeedsPraiseUserInfo must
 * be bound before the cell can be tapped.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsPraiseUserInfo;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.view.user.RoundImageView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class FeedsPraiseUserInfoCellView extends RelativeLayout implements View.OnClickListener, DataViewBinder{

    protected RoundImageView avatarView;
    protected TextView nickView;
    /**
     * Set only by bind, and only for FeedsPraiseUserInfo items; onClick reads it without a null
     * check.
     */
    protected FeedsPraiseUserInfo praiseUserInfo;

    public FeedsPraiseUserInfoCellView(Context context) {
        super(context);
    }

    public FeedsPraiseUserInfoCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedsPraiseUserInfoCellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        avatarView = (RoundImageView) findViewById(R.id.feeds_praise_user_info_cell_view_avatar_img);
        nickView = (TextView) findViewById(R.id.feeds_praise_user_info_cell_view_nick_txt);

        // The listener is on the whole cell rather than on its children, so a tap anywhere in the
        // row opens the feeds.
        setOnClickListener(this);
    }

    @Override
    public void bind(DataViewItem item) {
        if (item != null) {
            if (item instanceof FeedsPraiseUserInfo) {
                praiseUserInfo = (FeedsPraiseUserInfo) item;
                UserInfo user = praiseUserInfo.getmAuthor();
                // With no author the views are not touched and keep whatever an earlier bind put
                // in them.
                if (user != null) {
                    avatarView.loadImage(user.getmIconurl(), LocaleUtils.getDrawable(R.drawable.default_avatar));
                    nickView.setText(user.getmNick());
                }
            }
        }
    }

    public void openUserFeeds(String userid) {
        // Dispatches by the action name "userfeeds", passing the user id as its argument.
        ActionPerformerFactory.performAction("userfeeds", userid, getContext());
    }

    @Override
    public void onClick(View view) {
        // Uses the author id stored on the praise record, not an id taken from the author object.
        openUserFeeds(praiseUserInfo.getmAuthorId());
    }
}
