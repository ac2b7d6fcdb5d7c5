/*
 * Shows one system message row and keeps its unread dot in step with the message's read state. The
 * child views are looked up, and the click and long-press listeners attached, once inflation
 * finishes. bind then fills the row from a SystemMessageSummary. Later read-state updates come in
 * through onStateUpdated, and delete results through the two DeleteMessageListener methods. Those
 * methods close the host dialog or show a failure dialog, but only when the context is a
 * DialogController.
 */
package com.tencent.ibg.ipick.ui.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.message.database.module.SystemMessageSummary;
import com.tencent.ibg.ipick.logic.message.logic.DeleteMessageListener;
import com.tencent.ibg.ipick.logic.message.logic.SystemMessageStateListener;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.ui.view.user.RoundImageView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.TimeFormatter;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

/**
 * Row of the system message list: icon, title, summary, time and an unread dot. A tap marks the
 * message read and runs its action; a long press offers deletion.
 */
public class SystemMessageSummaryView extends RelativeLayout implements DataViewBinder, SystemMessageStateListener, DeleteMessageListener {
    protected RoundImageView iconView;
    protected TextView titleView;
    protected TextView summaryText;
    protected TextView timeView;
    protected View unreadView;

    /**
     * Null until the first bind. onStateUpdated compares incoming updates against this summary and
     * swaps in the newer one.
     */
    protected SystemMessageSummary summary;

    public SystemMessageSummaryView(Context context) {
        super(context);
    }

    public SystemMessageSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SystemMessageSummaryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = (RoundImageView) findViewById(R.id.system_message_icon);
        titleView = (TextView) findViewById(R.id.system_message_title);
        summaryText = (TextView) findViewById(R.id.system_message_summary);
        timeView = (TextView) findViewById(R.id.system_message_time);
        unreadView = findViewById(R.id.system_message_unread);

        // Both listeners get this view, so a tap or long press acts on whatever summary is bound
        // when it happens.
        setOnClickListener(new SystemMessageClickListener(this));
        setOnLongClickListener(new SystemMessageLongClickListener(this));
    }

    @Override
    public void bind(DataViewItem item) {
        // instanceof is already false for null, so items of any other type leave the row
        // unchanged.
        if (item != null && item instanceof SystemMessageSummary) {
            summary = (SystemMessageSummary) item;
            // The default avatar is shown while the icon loads, or when it cannot be loaded.
            iconView.loadImage(summary.getmIconUrl(), LocaleUtils.getDrawable(R.drawable.default_avatar));
            titleView.setText(summary.getmTitle());
            summaryText.setText(summary.getmSummary());
            // The timestamp is shown relative to now, not as an absolute date.
            timeView.setText(TimeFormatter.getRelativeTime(summary.getmTimeStamp()));
            updateReadState();
        }
    }

    protected void updateReadState() {
        // A null read flag counts as unread. For example, a getmHasRead() of null gives hasRead
        // false, so the dot is VISIBLE.
        boolean hasRead = summary.getmHasRead() != null && summary.getmHasRead();
        unreadView.setVisibility(hasRead ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onStateUpdated(SystemMessageSummary updated) {
        // Updates may be for other messages, so only an update with the same message id as the
        // bound summary replaces it.
        if (updated != null && summary != null && updated.getmMessageId().equals(summary.getmMessageId())) {
            summary = updated;
            updateReadState();
        }
    }

    @Override
    public void onStateUpdateDone() {
    }

    @Override
    public void onDeleteSuccess() {
        // Only a context that is a DialogController can have its dialog closed; any other context
        // gets no feedback.
        if (getContext() instanceof DialogController) {
            ((DialogController) getContext()).dismissDialog();
        }
    }

    @Override
    public void onDeleteRequestDone() {
        // Shows the delete-failed text in the host's failure dialog, again only when the context
        // is a DialogController.
        if (getContext() instanceof DialogController) {
            ((DialogController) getContext()).showFailDialog(LocaleUtils.getString(R.string.message_delete_failed));
        }
    }
}
