/*
 * Shows one user's feeds under a custom title bar. The bar has a back button, the user's nickname,
 * and a message button that is shown for the signed-in user's own id and hidden for others. The
 * user id from the intent drives the user lookup, the adapter and the empty-state text.
 * Feeds-manager callbacks for loading and updates refresh the list. Each then hides the title if
 * the list is scrolled to the top, and a separate scroll listener is attached to the list. When
 * the count loads as zero, a no-result view shows wording chosen by whose feeds these are, and
 * tapping it reloads the list.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.feeds.callback.FeedsUpdateStateListener;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.activity.user.CouponCountListener;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultClickDelegate;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultView;
import com.tencent.ibg.ipick.util.LocaleUtils;

public class UserFeedsActivity extends BaseFeedsActivity implements View.OnClickListener, FeedsUpdateStateListener, CouponCountListener, NoResultClickDelegate {

    protected RelativeLayout backLayout;
    protected RelativeLayout messageLayout;
    protected TextView titleView;
    protected String userId;
    protected UserInfo userInfo;
    protected NoResultView noResultView;
    /**
     * Built during field initialization with this activity, before onCreate runs; onCreate
     * attaches it to the list.
     */
    protected AbsListView.OnScrollListener scrollListener = new UserFeedsScrollListener(this);
    protected boolean isScrolling;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Paired with removeListener in onDestroy.
        LogicManagerProvider.getFeedsLogicManager().addListener(this);
        noResultView = (NoResultView) findViewById(R.id.coupon_none_layout);
        // Action taps on the no-result view come back to onActionClick, which reloads the adapter.
        noResultView.setClickDelegate(this);
        listView.setOnScrollListener(scrollListener);
    }

    @Override
    protected void onDestroy() {
        LogicManagerProvider.getFeedsLogicManager().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void initParams() {
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("KEY_USER_ID");
            // userInfo may be null here; refreshUserInfo fetches it again and sets the title only
            // when it is found.
            userInfo = LogicManagerProvider.getUserLogicManager().getUserInfo(userId);
        }
    }

    protected void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        backLayout = (RelativeLayout) findViewById(R.id.ll_back_layout);
        backLayout.setOnClickListener(this);
        messageLayout = (RelativeLayout) findViewById(R.id.ll_message_layout);
        messageLayout.setOnClickListener(this);
        refreshUserInfo();
    }

    public void refreshUserInfo() {
        // Fetched again on each call; a null result leaves the title text as it was.
        userInfo = LogicManagerProvider.getUserLogicManager().getUserInfo(userId);
        if (userInfo != null) {
            titleView.setText(userInfo.getmNick());
        }
        // With a null or empty user id, the message button keeps its layout visibility. Example:
        // viewing your own id shows the button, and any other id hides it.
        if (!StringUtil.isEmpty(userId)) {
            messageLayout.setVisibility(userId.equals(LogicManagerProvider.getAccountLogicManager().getUserId())? View.VISIBLE:View.GONE);
        }
    }

    @Override
    public BaseListAdapter createAdapter() {
        if (adapter == null) {
            adapter = new UserFeedsAdapter(this, userId, this);
        }
        // reload runs on every call, even when the adapter already exists.
        adapter.reload();
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return 2130903093;
    }

    protected void hideTitle() {
        // The visibility check makes repeated calls do nothing, so the fade is not restarted;
        // clearAnimation drops any fade still running before the 500 ms fade from alpha 1 to 0
        // starts.
        if (titleView.getVisibility() != View.GONE) {
            titleView.setVisibility(View.GONE);
            titleView.clearAnimation();
            AlphaAnimation alpha = new  AlphaAnimation(1,0);
            alpha.setDuration(500);
            titleView.startAnimation(alpha);
        }
    }


    protected void showTitle() {
        // Mirror of hideTitle, fading from alpha 0 to 1 over 500 ms and doing nothing if the title
        // is already visible.
        if (titleView.getVisibility() != View.VISIBLE) {
            titleView.setVisibility(View.VISIBLE);
            titleView.clearAnimation();
            AlphaAnimation alpha = new  AlphaAnimation(0,1);
            alpha.setDuration(500);
            titleView.startAnimation(alpha);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back and message layouts get this listener in initViews; any other id falls
        // through with no action.
        switch (v.getId()) {

            case R.id.ll_back_layout:
                finish();
                break;

            case R.id.ll_message_layout:
                openUserMessage();
                break;
        }
    }

    protected void openUserMessage(){
        // Dispatches the "usermessage" action with null data and this activity.
        ActionPerformerFactory.performAction("usermessage", null, this);
    }

    /**
     * A null or empty signed-in id gives false, so a logged-out viewer never counts as the owner.
     */
    public boolean isSelf(){
        String userId = LogicManagerProvider.getAccountLogicManager().getUserId();
        return !StringUtil.isEmpty(userId) && userId.equals(this.userId);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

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
        // Runs even when no adapter exists.
        updateTitleVisibility();
    }

    @Override
    public void onUpdateChanged(BaseFeedsInfo feedsInfo) {
        if (null != adapter) {
            if (adapter instanceof FeedsReloadable) {
                ((FeedsReloadable) adapter).reloadFromCache();
            }
            adapter.notifyDataSetChanged();
        }
        updateTitleVisibility();
    }

    public void updateTitleVisibility(){
        // Only ever hides the title. Example: with the first visible row at 0 the title fades out,
        // and at row 3 it is left as it is.
        if (null != listView && null != listView.getRefreshableView() && ((ListView) listView.getRefreshableView()).getFirstVisiblePosition() == 0) {
            hideTitle();
        }
    }

    @Override
    public void onActionClick() {
        // Reloads the existing adapter only; nothing happens before createAdapter has built one.
        if (adapter != null) {
            adapter.reload();
        }
    }

    @Override
    public void onCountLoaded(int count, boolean isSuccess) {

        if (this.noResultView != null) {
            // A count above zero hides the empty view; zero or a negative count shows it.
            if (count > 0) {
                this.noResultView.setVisibility(View.GONE);
            } else {

                // Starts from a default title. Own feeds get a format filled with a second
                // localized string, and another user's feeds get a format filled with their
                // nickname. An unknown user keeps the default.
                String title = LocaleUtils.getString(2131099856);
                if (LogicManagerProvider.getAccountLogicManager().isCurrentUser(userId)) {
                    String myFeeds = LocaleUtils.getString(2131099781);
                    title = String.format(LocaleUtils.getString(2131099872), myFeeds);
                } else if (userInfo != null) {
                    title = String.format(LocaleUtils.getString(2131099854), userInfo.getmNick());
                }

                this.noResultView.setVisibility(View.VISIBLE);
                // On success, the default look is applied and the title is set if it is non-empty;
                // on failure, the request-failed look is used and the computed title is not
                // applied.
                if (isSuccess) {
                    this.noResultView.applyResultType("DEFAULT");
                    if (!StringUtil.isEmpty(title)) {
                        this.noResultView.setTitle(title);
                    }

                } else {
                    this.noResultView.applyResultType("REQUEST_FAIL");
                }
            }
        }

    }
}
