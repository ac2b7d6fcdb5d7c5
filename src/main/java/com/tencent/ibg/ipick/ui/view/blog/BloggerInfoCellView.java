/*
 * Fills a blogger cell from its data item and can open that blogger's page. onFinishInflate must
 * run before bind, because bind writes into the three child views it looks up there; bind keeps
 * the chosen blogger in bloggerInfo, which openBloggerDetail later reads for the author id.
 */
package com.tencent.ibg.ipick.ui.view.blog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.blog.database.module.BloggerInfo;
import com.tencent.ibg.ipick.logic.blog.database.module.FollowBloggerSummary;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.view.user.RoundImageView;
import com.tencent.ibg.ipick.util.ImageUrlUtils;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

/**
 * Cell for one blogger: avatar, nick and description. Bound to a BloggerInfo (the header of the
 * blogger page) or to a FollowBloggerSummary (a row of the followed bloggers, which opens the
 * blogger page when tapped).
 */
public class BloggerInfoCellView extends RelativeLayout implements DataViewBinder {

    protected RoundImageView avatarView;
    protected TextView nickView;
    protected TextView descriptionView;

    /**
     * The blogger last bound. It stays null until bind finds one, and openBloggerDetail does
     * nothing while it is null.
     */
    protected BloggerInfo bloggerInfo;

    public BloggerInfoCellView(Context context) {
        super(context);
    }

    public BloggerInfoCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        avatarView = (RoundImageView) findViewById(R.id.blogger_info_avatar);
        nickView = (TextView) findViewById(R.id.blogger_info_nick);
        descriptionView = (TextView) findViewById(R.id.blogger_info_description);
    }

    @Override
    public void bind(DataViewItem item) {
        // A BloggerInfo is used as it is, and a FollowBloggerSummary yields the blogger it wraps.
        // Only the second case attaches the tap listener.
        if (item instanceof BloggerInfo) {
            bloggerInfo = (BloggerInfo) item;
        } else if (item instanceof FollowBloggerSummary) {
            bloggerInfo = ((FollowBloggerSummary) item).getmBloggerInfo();
            setOnClickListener(new BloggerInfoClickListener(this));
        }
        if (bloggerInfo != null) {
            // The icon url goes through withSize180 before loading, with the default icon drawable
            // given alongside it.
            avatarView.loadImage(ImageUrlUtils.withSize180(bloggerInfo.getmIconUrl()),
                    LocaleUtils.getDrawable(R.drawable.ic_default_icon));
            nickView.setText(bloggerInfo.getmNick());
            descriptionView.setText(bloggerInfo.getmDescrition());
        }
    }

    protected void openBloggerDetail() {
        if (bloggerInfo != null) {
            // The detail action is keyed by the author id, not by the nick or the icon.
            ActionPerformerFactory.performAction("bloggerdetail", bloggerInfo.getmAuthorId(), getContext());
        }
    }
}
