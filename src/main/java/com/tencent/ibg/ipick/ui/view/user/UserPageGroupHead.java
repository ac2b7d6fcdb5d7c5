/*
 * A section header on the user page. bind reads a UserPageGroup's header and shows or hides the
 * whole panel, the title, and the "more" text with its arrow. The more text gets a
 * GroupHeadClickListener built with this view. openAllBookmarks and openReviewBookmarks are
 * package-visible helpers that open the bookmark list using the header stored by bind, so they
 * need a bind with a header first.
 */
package com.tencent.ibg.ipick.ui.view.user;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.user.database.module.UserPageGroup;
import com.tencent.ibg.ipick.ui.activity.user.UserCollectListActivity;
import com.tencent.ibg.ipick.ui.widget.autofittextview.AutoFitTextView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class UserPageGroupHead
extends RelativeLayout
implements DataViewBinder {
    protected AutoFitTextView titleText = null;
    protected TextView moreText = null;
    protected RelativeLayout headerPanel = null;
    protected ImageView arrowIcon = null;
    protected Context context = null;
    /**
     * Package-private so classes in the same package can read it; binding a group with no header
     * sets it to null.
     */
    UserPageGroup.Header header = null;
    /**
     * Created when fields are initialized, before any constructor body runs, so it exists when
     * onFinishInflate attaches it.
     */
    private View.OnClickListener moreClickListener = new GroupHeadClickListener(this);

    public UserPageGroupHead(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.context = context;
    }

    public UserPageGroupHead(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    public UserPageGroupHead(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.titleText = (AutoFitTextView)this.findViewById(R.id.user_page_group_title_text);
        this.moreText = (TextView)this.findViewById(R.id.user_page_group_more_text);
        this.moreText.setOnClickListener(this.moreClickListener);
        this.headerPanel = (RelativeLayout)this.findViewById(R.id.user_page_group_head);
        this.arrowIcon = (ImageView)this.findViewById(R.id.user_page_group_arrow_image);
    }

    /**
     * Both helpers send the same user id and two bookmark counts; they differ only in the selected
     * number, 0 here and 1 below.
     */
    final void openAllBookmarks() {
        Intent intent = new Intent(this.getContext(), UserCollectListActivity.class);
        intent.putExtra("KEY_USER_ID", LogicManagerProvider.getAccountLogicManager().getUserId());
        intent.putExtra("KEY_BOOKMARK_REST_NUM", this.header.getmBookRestNum());
        intent.putExtra("KEY_BOOKMARK_REVIEW_NUM", this.header.getmBookBlogNum());
        intent.putExtra("KEY_BOOKMARK_SELECTED_NUM", 0);
        this.context.startActivity(intent);
    }

    final void openReviewBookmarks() {
        Intent intent = new Intent(this.getContext(), UserCollectListActivity.class);
        intent.putExtra("KEY_USER_ID", LogicManagerProvider.getAccountLogicManager().getUserId());
        intent.putExtra("KEY_BOOKMARK_REST_NUM", this.header.getmBookRestNum());
        intent.putExtra("KEY_BOOKMARK_REVIEW_NUM", this.header.getmBookBlogNum());
        intent.putExtra("KEY_BOOKMARK_SELECTED_NUM", 1);
        this.context.startActivity(intent);
    }

    @Override
    public void bind(DataViewItem dataViewItem) {
        if (dataViewItem != null && dataViewItem instanceof UserPageGroup) {
            this.header = ((UserPageGroup)dataViewItem).getmHeader();
            // A group without a header hides the entire panel, and the child views keep whatever
            // visibility they had.
            if (this.header == null) {
                this.headerPanel.setVisibility(View.GONE);
            } else {
                this.headerPanel.setVisibility(View.VISIBLE);
                // Everything is first made visible and then hidden again as the header requires,
                // so a recycled view hidden by an earlier bind shows again.
                this.titleText.setVisibility(View.VISIBLE);
                this.moreText.setVisibility(View.VISIBLE);
                this.arrowIcon.setVisibility(View.VISIBLE);
                // An empty title hides the title view instead of showing blank text.
                if (!StringUtil.isEmpty(this.header.getmTitle())) {
                    this.titleText.setVisibility(View.VISIBLE);
                    this.titleText.setText(this.header.getmTitle());
                } else {
                    this.titleText.setVisibility(View.GONE);
                }
                // The arrow follows the more text, so the two show or hide together.
                if (this.header.ismMore()) {
                    this.moreText.setVisibility(View.VISIBLE);
                    this.arrowIcon.setVisibility(View.VISIBLE);
                    this.moreText.setText(LocaleUtils.getString(R.string.more));
                } else {
                    this.moreText.setVisibility(View.GONE);
                    this.arrowIcon.setVisibility(View.GONE);
                }
            }
        }
    }
}
