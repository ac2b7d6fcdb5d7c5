package com.tencent.ibg.ipick.ui.activity.feeds;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.feeds.callback.FeedsInfoCallback;
import com.tencent.ibg.ipick.logic.feeds.callback.FeedsInfoDeleteCallback;
import com.tencent.ibg.ipick.logic.feeds.callback.FeedsPraiseCallback;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsComment;
import com.tencent.ibg.ipick.ui.activity.base.BasePullListActivity;
import com.tencent.ibg.ipick.ui.view.feeds.BaseFeedsInfoView;
import com.tencent.ibg.ipick.ui.view.feeds.BaseFeedsInfoViewListener;
import com.tencent.ibg.ipick.ui.view.feeds.Emoticons.EmoticonsPopupWindow;
import com.tencent.ibg.ipick.util.LocaleUtils;

/**
 * Pull list screen of feed cards. The cards reach it through their context: a comment or a reply
 * is typed in the emoticon keyboard popup, the author's own comment or feed is deleted after a
 * confirm. The screen is the callback of the feeds manager for posting a comment
 * (FeedsInfoCallback), deleting a comment (FeedsInfoDeleteCallback) and deleting a feed
 * (FeedsPraiseCallback).
 */
public abstract class BaseFeedsActivity extends BasePullListActivity implements BaseFeedsInfoViewListener,
        FeedsInfoCallback, FeedsInfoDeleteCallback, FeedsPraiseCallback {

    /** Keyboard bar for comments; its send listener decides what is commented on. */
    protected EmoticonsPopupWindow popupWindow;
    /** Empty view at the bottom of the screen; its top is where the keyboard bar ends. */
    protected View bottomView;
    /** List row of the card being commented on. */
    protected int scrollPosition;
    /** List row of the comment being replied to (detail screen). */
    protected int commentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bottomView = findViewById(R.id.feeds_bottom_view);
        popupWindow = new EmoticonsPopupWindow(this, null);
    }

    @Override
    protected void onDestroy() {
        dismissPopup();
        super.onDestroy();
    }

    /**
     * The feed detail layout; the other feeds screens give their own.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_feeds_detail;
    }

    /**
     * Opens the keyboard bar at the bottom with the given hint.
     */
    public void showHint(String hint) {
        popupWindow.setHintText(hint);
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
        View editText = popupWindow.getKeyBoardBar().getEditText();
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Sends the typed text as a comment on the feed; a non-empty commentId makes it a reply to that
     * comment. Empty text sends nothing.
     */
    public void postComment(String feedsId, String commentId) {
        String content = popupWindow.getInputText();
        if (StringUtil.isEmpty(content)) {
            return;
        }
        popupWindow.clearInput();
        dismissPopup();
        LogicManagerProvider.getFeedsLogicManager().submitComment(feedsId, commentId, content, this);
    }

    /**
     * Redraws the list from the feeds cache.
     */
    public void refreshContent() {
        if (adapter != null) {
            if (adapter instanceof FeedsReloadable) {
                ((FeedsReloadable) adapter).reloadFromCache();
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A comment was posted or deleted on this feed.
     */
    public void onFeedsLoaded(BaseFeedsInfo feedsInfo) {
        refreshContent();
    }

    /**
     * The user's feed was deleted.
     */
    public void onFeedsDeleted(BaseFeedsInfo feedsInfo) {
        refreshContent();
    }

    // card callbacks

    /**
     * The card's comment action: the keyboard opens and the card is scrolled above it.
     */
    @Override
    public void onClick(BaseFeedsInfoView baseFeedsinfoView) {
        BaseFeedsInfo feedsInfo = baseFeedsinfoView.getFeedsInfo();
        if (feedsInfo == null) {
            return;
        }
        ListView list = (ListView) listView.getRefreshableView();
        scrollPosition = list.getPositionForView(baseFeedsinfoView);
        popupWindow.setSendListener(new ActivityEmoticonsCallback(this, feedsInfo.getmId()));
        showHint("");
        list.postDelayed(new ScrollToFeedRunnable(this, baseFeedsinfoView), 500);
    }

    /**
     * The card's "more" button: the user's own feed can be deleted after a confirm.
     */
    @Override
    public void onInfoUpdate(BaseFeedsInfoView baseFeedsinfoView, BaseFeedsInfo baseFeedsinfo) {
        if (baseFeedsinfo != null && LogicManagerProvider.getAccountLogicManager().isCurrentUser(baseFeedsinfo.getmAuthorId())) {
            new AlertDialog.Builder(this)
                    .setTitle(LocaleUtils.getString(R.string.str_common_sure_to_delete))
                    .setPositiveButton(LocaleUtils.getString(R.string.str_common_confirm), new DeleteFeedsClickListener(this, baseFeedsinfo))
                    .setNegativeButton(LocaleUtils.getString(R.string.str_common_cancel), null)
                    .show();
        }
    }

    /**
     * A comment under a card: the user's own is deleted after a confirm, anyone else's is replied
     * to.
     */
    @Override
    public void onCommentClick(BaseFeedsInfoView infoView, View textView, String feedsId, FeedsComment comment) {
        if (comment == null) {
            return;
        }
        if (LogicManagerProvider.getAccountLogicManager().isCurrentUser(comment.getmAuthorId())) {
            new AlertDialog.Builder(this)
                    .setTitle(LocaleUtils.getString(R.string.str_common_sure_to_delete))
                    .setPositiveButton(LocaleUtils.getString(R.string.str_common_confirm), new DeleteCommentClickListener(this, feedsId, comment))
                    .setNegativeButton(LocaleUtils.getString(R.string.str_common_cancel), null)
                    .show();
        } else {
            ListView list = (ListView) listView.getRefreshableView();
            scrollPosition = list.getPositionForView(infoView);
            popupWindow.setSendListener(new ReplyCommentCallback(this, feedsId, comment));
            String nick = comment.getmAuthor() == null ? "" : comment.getmAuthor().getmNick();
            showHint(String.format(LocaleUtils.getString(R.string.str_feeds_info_reply_inputbox), nick));
            list.postDelayed(new ScrollToCommentRunnable(this, infoView, textView), 500);
        }
    }

    // feeds manager callbacks

    /** A comment was posted. */
    @Override
    public void onFeedsInfoChanged(BaseFeedsInfo feedsInfo) {
        onFeedsLoaded(feedsInfo);
    }

    /** Posting the comment failed. */
    @Override
    public void onCommentFailed() {
        showFailDialog(LocaleUtils.getString(R.string.str_tips_fail));
    }

    /** A comment was deleted. */
    @Override
    public void onFeedsInfoDeleted(BaseFeedsInfo feedsInfo) {
        dismissDialog();
        onFeedsLoaded(feedsInfo);
    }

    /** Deleting the comment failed. */
    @Override
    public void onDeleteCommentFailed() {
        showFailDialog(LocaleUtils.getString(R.string.str_tips_fail));
    }

    /** The feed was deleted. */
    @Override
    public void onDeleteFeedsSucceeded(BaseFeedsInfo feedsInfo) {
        dismissDialog();
        onFeedsDeleted(feedsInfo);
    }

    /** Deleting the feed failed. */
    @Override
    public void onDeleteFeedsFailed() {
        showFailDialog(LocaleUtils.getString(R.string.str_tips_fail));
    }
}
