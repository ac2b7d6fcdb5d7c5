/*
 * Compact row showing a user's avatar and nickname, bound straight from a UserInfo item. Unlike
 * the praise cell it handles no clicks, and it loads the avatar without a placeholder drawable.
 * onFinishInflate must have found both child views before bind is called.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.ipick.ui.view.user.RoundImageView;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class FeedsUserInfoView extends RelativeLayout implements DataViewBinder {

    /**
     * Both views come from the tag-view ids looked up in onFinishInflate.
     */
    private RoundImageView avatarView;
    private TextView nickView;

    public FeedsUserInfoView(Context context) {
        super(context);
    }

    public FeedsUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedsUserInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        avatarView = (RoundImageView) findViewById(R.id.feeds_tagview_avatar_img);
        nickView = (TextView) findViewById(R.id.feeds_tagview_nickname_txt);
    }

    @Override
    public void bind(DataViewItem item) {
        if (item != null) {
            // Items that are null or not a UserInfo are ignored, and the row keeps its earlier
            // content.
            if (item instanceof UserInfo) {
                UserInfo user = (UserInfo) item;
                // The one-argument loadImage passes no default drawable, unlike the other feed
                // views.
                avatarView.loadImage(user.getmIconurl());
                nickView.setText(user.getmNick());
            }
        }
    }
}
