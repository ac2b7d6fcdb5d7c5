/*
 * Shows one feed with its comments, and lets the viewer report the feed or act on a comment.
 * initParams reads the feed id and data type from the intent and looks up the feed. That feed
 * decides whether the navigation bar offers a report item, and the decision is made again after
 * each login. onCreate registers the activity with the feeds and account logic managers and
 * onDestroy unregisters it, so loading, item and deletion callbacks either refresh the comment
 * adapter or close the screen. Tapping a comment opens a delete dialog when the signed-in user
 * wrote it; otherwise it prepares a reply bound to that comment.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.account.manager.AccountStateListener;
import com.tencent.ibg.ipick.logic.feeds.callback.FeedsItemStateListener;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsComment;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.activity.report.ReportActivity;
import com.tencent.ibg.ipick.ui.view.feeds.FeedsCommentClickListener;
import com.tencent.ibg.ipick.ui.view.feeds.FeedsCommentInfoCell;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationBackListenerFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

public class FeedsDetailActivity extends BaseFeedsActivity implements AccountStateListener, FeedsItemStateListener, FeedsDeletedStateListener, FeedsCommentClickListener {

    /**
     * Created lazily by initMorePopup; dismissMorePopup checks it for null because it may not
     * exist yet.
     */
    protected PopupWindow morePopup;
    protected String feedsId;
    protected String dataType;
    protected NavigationBar navigationBar;
    protected TextView deletedHint;
    /**
     * Assigned only in initParams within this class; isReportable reads this field, not the
     * manager, and callback parameters of the same name shadow it.
     */
    protected BaseFeedsInfo feedsInfo;

    /**
     * Both listeners are built with this activity: the popup's two buttons share the first, and
     * the navigation bar's report item uses the second.
     */
    private View.OnClickListener popupClickListener = new DetailActionClickListener(this);
    protected View.OnClickListener reportClickListener = new DetailLoginClickListener(this);

    /**
     * Builds the report/cancel popup once; later calls reuse it. Both buttons share one click
     * listener.
     */
    protected void initMorePopup() {
        if (morePopup == null) {
            final View contentView = LayoutInflater.from(this).inflate(2130903200, null);
            Button editBtn = (Button) contentView.findViewById(R.id.feeds_detail_report);
            Button deleteBtn = (Button) contentView.findViewById(R.id.feeds_detail_cancel);

            editBtn.setOnClickListener(popupClickListener);
            deleteBtn.setOnClickListener(popupClickListener);

            // The last argument true makes the popup focusable; it spans the full width and is
            // only as tall as its content.
            morePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            morePopup.setAnimationStyle(2131230730);
            morePopup.setOnDismissListener(new DetailPopupDismissListener(this));
            // Color 0 is fully transparent, so the popup's background does not cover its content.
            ColorDrawable dw = new ColorDrawable(0);
            morePopup.setBackgroundDrawable(dw);
            morePopup.update();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each registration here is undone in onDestroy; both managers receive this activity as
        // the listener.
        LogicManagerProvider.getFeedsLogicManager().addListener(this);
        LogicManagerProvider.getAccountLogicManager().addAccountStateListener(this);

        // isReportable reads feedsInfo, so the report item appears only if initParams has already
        // filled it; a null feed gives no report item.
        initNavigationBar();
        initMorePopup();

        deletedHint = (TextView) findViewById(R.id.tv_deleted_lable);
    }

    @Override
    protected void onDestroy() {
        LogicManagerProvider.getFeedsLogicManager().removeListener(this);
        LogicManagerProvider.getAccountLogicManager().removeAccountStateListener(this);
        // Closes the popup while the activity's window still exists, before the base teardown.
        dismissMorePopup();
        super.onDestroy();
    }

    @Override
    public void initParams() {
        if (getIntent() != null) {
            feedsId = getIntent().getStringExtra("KEY_FEEDS_ID");
            dataType = getIntent().getStringExtra("KEY_DATA_TYPE");
            // Looked up with both the id and the data type; a null result makes isReportable
            // return false.
            feedsInfo = LogicManagerProvider.getFeedsLogicManager().getFeedsInfo(feedsId, dataType);
        }
    }

    protected void initNavigationBar() {
        navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
        navigationBar.getTitleView().setTextColor(Color.WHITE);
        navigationBar.setLeftView(NavigationItemFactory.createView(this, NavigationItemFactory.NavigationItemType.IC_BACK_WHITE));
        navigationBar.setLeftClickListener(NavigationBackListenerFactory.createBackListener(this));
        navigationBar.setTitle(LocaleUtils.getString(2131099825));

        // Run again from onLoggedIn, because the signed-in user id decides whether the report item
        // shows.
        if (isReportable()) {
            navigationBar.setRightClickListener(reportClickListener);
            navigationBar.setRightView(NavigationItemFactory.createView(this, NavigationItemFactory.NavigationItemType.TEXT_REPORT));
        } else {
            // Clearing the right layout also removes a report item left over from an earlier call.
            navigationBar.getRightLayout().removeAllViews();
        }
    }

    public void showMorePopup() {
        // Alpha and dimAmount are both set to 0.6, and only when the popup is not already showing;
        // showAtLocation runs in either case, anchored at the bottom of the decor view.
        if (!morePopup.isShowing()) {
            // we need to make the bg darker
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.6f;
            params.dimAmount = 0.6f;
            getWindow().setAttributes(params);
        }

        morePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void dismissMorePopup() {
        if (morePopup != null) {
            morePopup.dismiss();
        }
    }

    protected void startReport() {
        // Does nothing without a feed id; otherwise it opens ReportActivity with the id and the
        // type "feeds".
        if (!StringUtil.isEmpty(feedsId)) {
            Intent reportIntent = new Intent(this, ReportActivity.class);
            reportIntent.putExtra("KEY_REPORT_ID", feedsId);
            reportIntent.putExtra("KEY_REPORT_TYPE", "feeds");
            startActivity(reportIntent);
        }
    }

    @Override
    public BaseListAdapter createAdapter() {
        // The adapter is built and reloaded only the first time; later calls return the same
        // instance without reloading.
        if (adapter == null) {
            adapter = new FeedsCommentAdapter(this, feedsId, dataType, this);
            adapter.reload();
        }
        return adapter;
    }

    @Override
    public void onFeedsDeleted(BaseFeedsInfo feedsInfo) {
        finish();
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
    }

    @Override
    public void onDeletedStateChanged(BaseFeedsInfo feedsInfo) {

        // There are three outcomes: a null feed shows one hint text, a deleted feed shows another,
        // and a live feed hides the hint. Nothing happens before onCreate has found deletedHint.
        if (null != deletedHint) {
            if (null == feedsInfo) {
                deletedHint.setVisibility(View.VISIBLE);
                deletedHint.setText(LocaleUtils.getString(2131100153));
            } else {
                if (feedsInfo.isDeleted()) {
                    deletedHint.setVisibility(View.VISIBLE);
                    deletedHint.setText(LocaleUtils.getString(2131099800));
                } else {
                    deletedHint.setVisibility(View.GONE);
                }

            }

        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

        // A load that is starting reloads the adapter. A load that has finished re-reads cached
        // data when the adapter is FeedsReloadable, then redraws the list.
        if (null != adapter) {
            if (isLoading) {
                adapter.reload();
            } else {
                if (adapter instanceof FeedsReloadable) {
                    ((FeedsReloadable) adapter).reloadFromCache();
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemChanged(BaseFeedsInfo feedsInfo) {
        // Same refresh as a finished load: re-read from the cache when the adapter supports it,
        // then notify the list.
        if (null != listView) {
            if (adapter instanceof FeedsReloadable) {
                ((FeedsReloadable) adapter).reloadFromCache();
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCommentClick(FeedsCommentInfoCell view, View avatar, FeedsComment feedsComment) {

        // Comments that are null or have no author id are ignored.
        if (null != feedsComment && null != feedsComment.getmAuthorId()) {

            // Own comments get a confirmation dialog; the negative button has a null listener, so
            // it only closes the dialog.
            if (LogicManagerProvider.getAccountLogicManager().isCurrentUser(feedsComment.getmAuthorId())) {
                AlertDialog.Builder deleteDialog = new AlertDialog.Builder(this);

                deleteDialog.setTitle(LocaleUtils.getString(2131099779));
                deleteDialog.setPositiveButton(LocaleUtils.getString(2131099754), new DetailDeleteCommentListener(this, feedsComment));
                deleteDialog.setNegativeButton(LocaleUtils.getString(2131099751), null);
                deleteDialog.show();
            } else {
                // For another user's comment, it shows a hint naming that author and stores the
                // tapped row's list position in commentPosition. After 500 ms it posts a
                // DetailScrollToCommentRunnable for that view.
                String authorName = feedsComment.getmAuthor().getmNick();
                showHint(String.format(LocaleUtils.getString(2131099833), authorName));
                commentPosition = ((ListView) listView.getRefreshableView()).getPositionForView(view);
                ((ListView) listView.getRefreshableView()).postDelayed(new DetailScrollToCommentRunnable(this, view), 500);
                // The keyboard's send goes to a callback bound to the tapped comment, so the reply
                // is attached to it.
                popupWindow.setSendListener(new DetailEmoticonCallback(this, feedsComment));
            }
        }
    }

    @Override
    public void onLoggedIn() {
        // Logging in can change whether the viewer is the feed's author, so the report item is
        // decided again.
        initNavigationBar();
    }

    @Override
    public void onLoggedOut() {

    }

    /**
     * Reportable only when the feed is known, not deleted and has a non-empty author id that
     * differs from the signed-in id. Example: author "x1" with viewer "x2" gives true, author "x1"
     * with viewer "x1" gives false, and a null viewer id gives true because equals fails.
     */
    final boolean isReportable() {
        if (feedsInfo == null || feedsInfo.isDeleted()) {
            return false;
        }
        String authorId = feedsInfo.getmAuthorId();
        if (authorId != null) {
            String userId = LogicManagerProvider.getAccountLogicManager().getUserId();
            return (!StringUtil.isEmpty(authorId) && !authorId.equals(userId));

        } else {
            return false;
        }

    }

    @Override
    public void onFeedsLoaded(BaseFeedsInfo feedsInfo) {
        super.onFeedsLoaded(feedsInfo);
        // After the base handling, the pull-to-refresh list is put into its refreshing state.
        listView.setRefreshing(true);
    }

}
