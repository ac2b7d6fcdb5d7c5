/*
 * Shows one user message row built from a UserMessageViewModule. The module supplies the
 * UserMessageSummary and, separately, the text and picture URL of the related feed. Inflation
 * wires up a tap listener and this view as its own long-press handler. bind fills the author,
 * content, time and feed preview. A long press asks for confirmation and hands this view to
 * UserMessageDeleteListener. The delete result comes back through onDeleteSuccess or
 * onDeleteRequestDone, which act only when the context is a DialogController.
 */
package com.tencent.ibg.ipick.ui.view.message;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.message.database.module.UserMessageSummary;
import com.tencent.ibg.ipick.logic.message.logic.DeleteMessageListener;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.ui.view.user.RoundImageView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.TimeFormatter;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

/**
 * Row of the user message list (likes and comments on the user's feeds): author avatar and nick,
 * the message, its time, and the feed's text and first picture. A tap opens the feed's action; a
 * long press offers deletion.
 */
public class UserMessageSummaryView extends RelativeLayout implements DataViewBinder, DeleteMessageListener, View.OnLongClickListener {
    protected RoundImageView avatarView;
    protected TextView nickView;
    protected TextView contentView;
    protected TextView timeView;
    protected TextView feedsTextView;
    protected NetworkImageView feedsPicView;

    /**
     * The summary from the last bind that had one; onLongClick reads it to decide whether deletion
     * can be offered.
     */
    protected UserMessageSummary feeds;

    public UserMessageSummaryView(Context context) {
        super(context);
    }

    public UserMessageSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserMessageSummaryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        avatarView = (RoundImageView) findViewById(R.id.user_message_avatar);
        nickView = (TextView) findViewById(R.id.user_message_nick);
        contentView = (TextView) findViewById(R.id.user_message_content);
        timeView = (TextView) findViewById(R.id.user_message_time);
        feedsTextView = (TextView) findViewById(R.id.user_message_feeds_text);
        feedsPicView = (NetworkImageView) findViewById(R.id.user_message_feeds_pic);

        setOnClickListener(new UserMessageClickListener(this));
        setOnLongClickListener(this);
    }

    @Override
    public void bind(DataViewItem item) {
        // The row binds UserMessageViewModule items, not bare summaries, because the feed text and
        // picture come from the module.
        if (item != null && item instanceof UserMessageViewModule) {
            UserMessageViewModule module = (UserMessageViewModule) item;
            feeds = module.getSummary();
            if (feeds == null) {
                // A module without a summary leaves every view as it was and leaves feeds null.
                return;
            }
            if (feeds.getmAuthor() != null) {
                avatarView.loadImage(feeds.getmAuthor().getmIconurl(), LocaleUtils.getDrawable(R.drawable.default_avatar));
                nickView.setText(feeds.getmAuthor().getmNick());
            } else {
                // With no author, the avatar falls back to the default drawable and the nick is
                // cleared, so no earlier author stays visible.
                avatarView.loadImage(null, LocaleUtils.getDrawable(R.drawable.default_avatar));
                nickView.setText("");
            }
            contentView.setText(feeds.getmContent());
            timeView.setText(TimeFormatter.getRelativeTime(feeds.getmTimeStamp()));
            // The feed preview text comes from the module, not from the summary.
            feedsTextView.setText(module.getText());
            // An empty picture URL hides the picture view. Otherwise the view is made visible
            // again before loading, which undoes an earlier hide.
            if (StringUtil.isEmpty(module.getPicUrl())) {
                feedsPicView.setVisibility(View.GONE);
            } else {
                feedsPicView.setVisibility(View.VISIBLE);
                feedsPicView.loadImage(module.getPicUrl());
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning false leaves the long press unconsumed, so no dialog appears when no user is
        // logged in or nothing is bound.
        if (!LogicManagerProvider.getAccountLogicManager().isLoggedIn() || feeds == null) {
            return false;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(LocaleUtils.getString(R.string.popup_menu_delete_comment));
        // Confirming hands this view to UserMessageDeleteListener, and the delete outcome comes
        // back through this view's DeleteMessageListener methods.
        builder.setPositiveButton(LocaleUtils.getString(R.string.delete_confirm), new UserMessageDeleteListener(this));
        // A null listener means Cancel simply closes the dialog.
        builder.setNegativeButton(LocaleUtils.getString(R.string.cancel), null);
        builder.show();
        // Returning true marks the long press as handled.
        return true;
    }

    @Override
    public void onDeleteSuccess() {
        // As in the system message row, the host dialog is closed only if the context is a
        // DialogController.
        if (getContext() instanceof DialogController) {
            ((DialogController) getContext()).dismissDialog();
        }
    }

    @Override
    public void onDeleteRequestDone() {
        // Shows the delete-failed text through the host's failure dialog when the context is a
        // DialogController.
        if (getContext() instanceof DialogController) {
            ((DialogController) getContext()).showFailDialog(LocaleUtils.getString(R.string.message_delete_failed));
        }
    }
}
