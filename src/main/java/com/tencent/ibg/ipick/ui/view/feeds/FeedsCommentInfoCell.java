/*
 * Binds one comment on a feed entry into a single text view built from spans: the author's nick,
 * then optionally a connector string and the reply target's nick, then ": " and the comment body.
 * The nick spans carry user ids as extras, so tapping one opens that user's feeds, while a tap on
 * the text goes to FeedsCommentCellClickListener. onCommentClick forwards events to the hosting
 * context when it implements FeedsCommentClickListener.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsComment;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.SpanClickListener;
import com.tencent.ibg.ipick.util.SpanUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class FeedsCommentInfoCell extends RelativeLayout implements DataViewBinder {
    protected TextView contentText;

    protected FeedsComment comment;
    /**
     * Set to true by userClickListener when a nick span is tapped.
     */
    protected boolean highlighted = false;

    public FeedsCommentInfoCell(Context context) {
        super(context);
    }

    public FeedsCommentInfoCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public FeedsCommentInfoCell(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentText = (TextView) findViewById(R.id.comment_content_text);
    }

    /**
     * Items that are not FeedsComment are ignored and leave the earlier text in place.
     */
    @Override
    public void bind(DataViewItem item) {
        if (item != null && item instanceof FeedsComment) {
            comment = (FeedsComment) item;
            buildCommentText((FeedsComment) item);
        }
    }

    /**
     * The text is cleared first because every later step appends; without it a rebind would stack
     * comments. The author is dereferenced directly and must be non-null, the target is optional.
     * Example: "Ann" replying to "Bo" with "Nice" gives "Ann " + connector + " Bo: Nice".
     */
    private View buildCommentText(FeedsComment comment){
        contentText.setText("");

        UserInfo author = comment.getmAuthor();
        String authorName = author.getmNick();
        String author_id = author.getmUserId();
        SpanUtils.appendColoredText(contentText, authorName+" ", LocaleUtils.getColor(2131361817), author_id, userClickListener);

        UserInfo target = comment.getmTarget();
        if (target != null) {
            String targetName = target.getmNick();
            String target_id = target.getmUserId();
            SpanUtils.appendColoredText(contentText, LocaleUtils.getString(2131099832), LocaleUtils.getColor(2131361875), "", null);
            SpanUtils.appendColoredText(contentText, " "+targetName, LocaleUtils.getColor(2131361817), target_id, userClickListener);
        }


        SpanUtils.appendColoredText(contentText, ": ", LocaleUtils.getColor(2131361875), "", null);
        SpanUtils.appendColoredText(contentText, comment.getmDesc(), LocaleUtils.getColor(2131361875), "", null);

        contentText.setLongClickable(false);
        contentText.setOnClickListener(new FeedsCommentCellClickListener(this));


        return contentText;
    }

    public void openUserFeeds(String user_id) {
        ActionPerformerFactory.performAction("userfeeds", user_id, getContext());
    }

    /**
     * Hosts that do not implement FeedsCommentClickListener get no event, so the click is dropped.
     */
    final void onCommentClick(FeedsCommentInfoCell view,
            TextView textView, FeedsComment comment) {
        if (getContext() instanceof FeedsCommentClickListener) {
            ((FeedsCommentClickListener)getContext()).onCommentClick(view,
                    textView, comment);
        }
    }

    /**
     * highlighted is set even when the extra is empty and no navigation follows.
     */
    SpanClickListener userClickListener = new SpanClickListener() {
        @Override
        public void onSpanClick(String extra) {
            highlighted = true;
            if (!StringUtil.isEmpty(extra)) {
                openUserFeeds(extra);
            }
        }
    };

}
