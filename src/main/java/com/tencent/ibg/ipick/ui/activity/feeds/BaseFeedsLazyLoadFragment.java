package com.tencent.ibg.ipick.ui.activity.feeds;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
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
import com.tencent.ibg.ipick.ui.activity.base.BaseLazyLoadPullListFragment;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.ui.view.feeds.BaseFeedsInfoView;
import com.tencent.ibg.ipick.ui.view.feeds.BaseFeedsInfoViewListener;
import com.tencent.ibg.ipick.ui.view.feeds.Emoticons.EmoticonsPopupWindow;
import com.tencent.ibg.ipick.util.LocaleUtils;

/**
 * Lazy pull list tab of feed cards, the fragment form of BaseFeedsActivity. The cards find it among
 * the visible fragments of their activity. Comments are typed in the emoticon keyboard popup; a
 * touch or back key routed from the activity (EventHandlerSetter) closes it, and so does the soft
 * keyboard going away. It is the callback of the feeds manager for posting a comment, deleting a
 * comment and deleting a feed.
 */
public abstract class BaseFeedsLazyLoadFragment extends BaseLazyLoadPullListFragment implements BaseFeedsInfoViewListener,
        FeedsInfoCallback, FeedsInfoDeleteCallback, FeedsPraiseCallback {

    /** Message 0 ends the popup's dismissal. */
    protected Handler handler = new LazyLoadHandler(this);
    protected EmoticonsPopupWindow popupWindow;
    /** Height of the window part left visible by the soft keyboard. */
    protected int scrollOffset;
    /** List row of the card being commented on. */
    protected int scrollPosition;

    private View layout;
    private boolean keyboardShown = false;

    @Override
    public void initParams() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View layout) {
        super.initView(layout);
        this.layout = layout;
        popupWindow = new EmoticonsPopupWindow(getActivity(), null);
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
        if (getActivity() instanceof EventHandlerSetter) {
            ((EventHandlerSetter) getActivity()).setEventHandler(new PopupEventListener(this));
        }
    }

    /**
     * Keeps scrollOffset at the visible height while the soft keyboard is up, and closes the
     * comment popup when the keyboard goes away.
     */
    protected void detectKeyboardVisibility() {
        if (layout == null) {
            return;
        }
        Rect visible = new Rect();
        layout.getWindowVisibleDisplayFrame(visible);
        int visibleHeight = visible.bottom - visible.top;
        int screenHeight = layout.getRootView().getHeight();
        boolean shown = screenHeight - visibleHeight > screenHeight / 4;
        if (shown) {
            scrollOffset = visibleHeight;
        } else if (keyboardShown && popupWindow != null && popupWindow.isShowing()) {
            dismissPopup();
        }
        keyboardShown = shown;
    }

    /**
     * Opens the keyboard bar at the bottom with the given hint.
     */
    protected void showPopup(String hint) {
        popupWindow.setHintText(hint);
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
        View editText = popupWindow.getKeyBoardBar().getEditText();
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Runs shortly after the popup closed: the soft keyboard is put away.
     */
    protected void onPopupDismissed() {
        if (getActivity() != null && layout != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(layout.getWindowToken(), 0);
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
    protected void refreshContent() {
        if (adapter != null) {
            if (adapter instanceof FeedsReloadable) {
                ((FeedsReloadable) adapter).reloadFromCache();
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A feed of the list was deleted.
     */
    public void onFeedsItemChanged(BaseFeedsInfo feedsInfo) {
        refreshContent();
    }

    /**
     * A comment was posted or deleted on a feed of the list.
     */
    public void onCommentUpdated(BaseFeedsInfo feedsInfo) {
        refreshContent();
    }

    // card callbacks

    /**
     * The card's comment action: the keyboard opens and the card is scrolled above it.
     */
    @Override
    public void onClick(BaseFeedsInfoView baseFeedsinfoView) {
        BaseFeedsInfo feedsInfo = baseFeedsinfoView.getFeedsInfo();
        if (feedsInfo == null || listView == null) {
            return;
        }
        scrollPosition = ((ListView) listView.getRefreshableView()).getPositionForView(baseFeedsinfoView);
        popupWindow.setSendListener(new FragmentEmoticonsCallback(this, feedsInfo.getmId()));
        showPopup("");
        handler.postDelayed(new ScrollToInfoRunnable(this, baseFeedsinfoView), 500);
    }

    /**
     * The card's "more" button: the user's own feed can be deleted after a confirm.
     */
    @Override
    public void onInfoUpdate(BaseFeedsInfoView baseFeedsinfoView, BaseFeedsInfo baseFeedsinfo) {
        if (baseFeedsinfo != null && LogicManagerProvider.getAccountLogicManager().isCurrentUser(baseFeedsinfo.getmAuthorId())) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(LocaleUtils.getString(R.string.str_common_sure_to_delete))
                    .setPositiveButton(LocaleUtils.getString(R.string.str_common_confirm), new DeleteFeedClickListener(this, baseFeedsinfo))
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
        if (comment == null || listView == null) {
            return;
        }
        if (LogicManagerProvider.getAccountLogicManager().isCurrentUser(comment.getmAuthorId())) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(LocaleUtils.getString(R.string.str_common_sure_to_delete))
                    .setPositiveButton(LocaleUtils.getString(R.string.str_common_confirm), new FragmentDeleteCommentClickListener(this, feedsId, comment))
                    .setNegativeButton(LocaleUtils.getString(R.string.str_common_cancel), null)
                    .show();
        } else {
            scrollPosition = ((ListView) listView.getRefreshableView()).getPositionForView(infoView);
            popupWindow.setSendListener(new FragmentEmoticonCallback(this, feedsId, comment));
            String nick = comment.getmAuthor() == null ? "" : comment.getmAuthor().getmNick();
            showPopup(String.format(LocaleUtils.getString(R.string.str_feeds_info_reply_inputbox), nick));
            handler.postDelayed(new ScrollToInfoWithBottomRunnable(this, textView, infoView), 500);
        }
    }

    // feeds manager callbacks

    private void dismissDialog() {
        if (getActivity() instanceof DialogController) {
            ((DialogController) getActivity()).dismissDialog();
        }
    }

    private void showFailDialog() {
        if (getActivity() instanceof DialogController) {
            ((DialogController) getActivity()).showFailDialog(LocaleUtils.getString(R.string.str_tips_fail));
        }
    }

    /** A comment was posted. */
    @Override
    public void onFeedsInfoChanged(BaseFeedsInfo feedsInfo) {
        onCommentUpdated(feedsInfo);
    }

    /** Posting the comment failed. */
    @Override
    public void onCommentFailed() {
        showFailDialog();
    }

    /** A comment was deleted. */
    @Override
    public void onFeedsInfoDeleted(BaseFeedsInfo feedsInfo) {
        dismissDialog();
        onCommentUpdated(feedsInfo);
    }

    /** Deleting the comment failed. */
    @Override
    public void onDeleteCommentFailed() {
        showFailDialog();
    }

    /** The feed was deleted. */
    @Override
    public void onDeleteFeedsSucceeded(BaseFeedsInfo feedsInfo) {
        dismissDialog();
        onFeedsItemChanged(feedsInfo);
    }

    /** Deleting the feed failed. */
    @Override
    public void onDeleteFeedsFailed() {
        showFailDialog();
    }
}
