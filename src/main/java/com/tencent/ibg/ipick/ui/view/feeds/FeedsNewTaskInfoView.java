/*
 * Renders a feed card for a "new task" entry, showing the author, an optional comment, a grid of
 * up to eight pictures and an optional action button. After inflation, bindViews caches the child
 * views once. Each bind call then stores the FeedsNewTaskInfo and refreshes the author, content
 * and share-tips parts in turn. Clicks on the avatar or nickname open the author's feed and record
 * an analytics event. A click on the action button runs the item's JSON action. Every other click
 * goes to the base view.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsNewTaskInfo;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.ui.action.ActionProcessor;
import com.tencent.ibg.ipick.ui.activity.restaurant.adapter.ImageListAdapter;
import com.tencent.ibg.ipick.ui.view.feeds.AccountIcon.FeedsAccountTipsIconView;
import com.tencent.ibg.ipick.ui.view.user.RoundImageView;
import com.tencent.ibg.ipick.ui.widget.InnerGridView;
import com.tencent.ibg.ipick.util.FeedsUtil;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.ModuleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.ArrayList;
import java.util.List;

public class FeedsNewTaskInfoView extends BaseFeedsInfoView {
    protected RoundImageView avatarView;
    protected TextView nickView;
    protected TextView commentView;
    protected InnerGridView picGrid;
    protected FeedsNewTaskInfo taskInfo;
    protected ImageView tipsIcon;
    protected LinearLayout actionLayout;
    protected TextView actionText;
    protected FeedsAccountTipsIconView accountIcon;

    public FeedsNewTaskInfoView(Context context) {
        super(context);
    }

    public FeedsNewTaskInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FeedsNewTaskInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The child views exist only after inflation has finished, so they are looked up here
        // rather than in the constructors.
        bindViews();
    }

    private void bindViews() {
        this.avatarView = (RoundImageView) findViewById(R.id.item_user_head);
        this.nickView = (TextView) findViewById(R.id.item_user_name);
        this.commentView = (TextView) findViewById(R.id.tv_text);
        this.picGrid = (InnerGridView) findViewById(R.id.pictures);
        this.actionLayout = (LinearLayout) findViewById(R.id.action);
        this.actionText = (TextView) findViewById(R.id.action_text);
        this.tipsIcon = (ImageView) findViewById(R.id.tipsIcon);
        this.accountIcon = (FeedsAccountTipsIconView) findViewById(R.id.iv_approve);
    }

    @Override
    public void bind(DataViewItem item) {
        // A null item is ignored completely, and neither the base view nor this view changes.
        if (item != null) {
            super.bind(item);
            // The base view binds any item, but the fields of this view are filled only for
            // FeedsNewTaskInfo. Other item types leave the previous taskInfo in place.
            if (item instanceof FeedsNewTaskInfo) {
                taskInfo = (FeedsNewTaskInfo) item;
                this.bindAll();
            }
        }
    }

    private void bindAll() {
        this.bindAuthor();
        this.bindContent();
        this.bindTipsVisibility();
    }

    private void bindAuthor() {
        UserInfo author = taskInfo.getmAuthor();
        // The avatar and nickname are reset first because the view can be reused for another item.
        // Without this, an author with no icon or nick would show the previous author's.
        avatarView.setImageDrawable(LocaleUtils.getDrawable(R.drawable.icon_head));
        nickView.setText("");
        if (author != null) {
            if (!StringUtil.isEmpty(author.getmIconurl())) {
                //头像
                avatarView.loadImage(author.getmIconurl(), LocaleUtils.getDrawable(R.drawable.icon_head));
            }
            // The avatar is made clickable whenever there is an author, even if the author has no
            // icon URL and the placeholder is shown.
            avatarView.setOnClickListener(this);
            if (!StringUtil.isEmpty(author.getmNick())) {
                //昵称
                nickView.setText(author.getmNick());
                nickView.setOnClickListener(this);
            }
        }

        //accountIcon
        accountIcon.setFeedsInfo(taskInfo);
    }

    /**
     * 内容
     */
    public void bindContent() {
        bindComment();
        bindPics();
        this.bindAction();
    }

    private void bindComment() {
        String text = taskInfo.getmComment();
        if (!StringUtil.isEmpty(text)) {
            //评论
            commentView.setText("");
            commentView.setVisibility(VISIBLE);
            commentView.setText(text);
        } else {
            commentView.setText("");
            commentView.setVisibility(GONE);
        }
    }

    private void bindPics() {
        if (!ModuleUtils.isListEmpty(taskInfo.getmPicList())) {
            // The grid width depends on how many pictures the item has. For example, 1 picture
            // gives 2 columns, 3 gives 3 and 9 gives 4.
            picGrid.setNumColumns(clampColumns(taskInfo.getmPicList().size()));
            this.setupPicGrid();
        } else {
            //图片
            picGrid.setVisibility(GONE);
        }
    }

    private void setupPicGrid() {
        //图片
        picGrid.setVisibility(VISIBLE);
        // A new adapter is built on every bind, so a reused view never keeps pictures from the
        // previous item.
        ImageListAdapter adapter = new ImageListAdapter(getContext());
        List<String> pics = new ArrayList<>();
        // The loop stops at eight entries, so the grid shows at most eight pictures. With 12 URLs,
        // only indexes 0 to 7 are copied.
        for (int i = 0; i < taskInfo.getmPicList().size() && i != 8; i++) {
            pics.add(taskInfo.getmPicList().get(i));
        }

        adapter.setItems(pics);
        picGrid.setAdapter(adapter);

        // The picture click listener holds this view, so it can reach the current taskInfo at
        // click time.
        FeedsNewTaskPictureClickListener listener = new FeedsNewTaskPictureClickListener(this);
        picGrid.setOnItemClickListener(listener);
    }

    /**
     * The picture count is clamped into the range 2 to 4. Counts below 2 still use two columns, so
     * a single picture takes half the width.
     */
    protected int clampColumns(int len) {
        if (len < 2) {
            return 2;
        } else {
            return (len > 4 ? 4 : len);
        }
    }

    protected void bindAction() {
        String actionStr = taskInfo.getmActionTitle();
        if (!StringUtil.isEmpty(actionStr)) {
            actionText.setText(actionStr);
            actionLayout.setVisibility(VISIBLE);
            // The layout is clickable only while it is visible. onClick sends it to
            // onActionClicked through its R.id.action id.
            actionLayout.setOnClickListener(this);
        } else {
            actionLayout.setVisibility(GONE);
        }
    }

    private void bindTipsVisibility() {
        if (FeedsUtil.canShowShare(getContext())) {
            tipsIcon.setVisibility(VISIBLE);
        } else {
            tipsIcon.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // The branch is chosen by the clicked view's id, which matches the ids looked up in
        // bindViews.
        switch (view.getId()) {
            case R.id.item_user_head:
                // The avatar opens the feed first and then records the secondary event. The
                // nickname records the primary event before opening.
                openUserFeeds(taskInfo.getmAuthorId());
                FeedsUtil.trackFeedsSecondary(getContext());
                break;
            case R.id.item_user_name:
                String userId = taskInfo.getmAuthorId();
                FeedsUtil.trackFeedsPrimary(getContext());
                openUserFeeds(userId);
                break;
            case R.id.action:
                this.onActionClicked();
                break;
            default:
                // Clicks on any other child, including the picture grid's host and the tips icon,
                // are handled by the base view.
                super.onClick(view);
        }
    }

    private void onActionClicked() {
        String action = taskInfo.getmAction();
        // An empty action string does nothing: no analytics event is sent and no action runs.
        if (!StringUtil.isEmpty(action)) {
            AnalyticsEvents.trackFeedClickUserTaskType(taskInfo.getmId());
            ActionProcessor.executeJsonAction(getContext(), action);
        }
    }
}
