/*
 * Pull-to-refresh list fragment that shows a user's photo-bearing feeds through
 * UserPhotoFeedsAdapter. initParams reads the user id from the "KEY_USER_ID" argument.
 * createAdapter builds the adapter once and starts a request, and onCreateView fills it from the
 * feeds the user logic manager already holds. Adapter callbacks (onCountLoaded, and the refresh
 * and load-more overrides) switch between the list and a NoResultView. A feeds change reported by
 * the user logic manager reloads the adapter. The fragment registers with that manager in onCreate
 * and unregisters in onDestroy.
 */
package com.tencent.ibg.ipick.ui.activity.user.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.restaurant.callback.FeedsCallback;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.activity.base.BasePullListFragment;
import com.tencent.ibg.ipick.ui.activity.user.CouponCountListener;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultClickDelegate;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultView;
import com.tencent.ibg.common.Logger;

/**
 * [加跟评页面] 用户“加跟评“列表
 */
public class UserPhotoCommentFragment extends BasePullListFragment implements FeedsCallback, CouponCountListener, NoResultClickDelegate {
    private String userId;
    protected NoResultView mNoResultView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeListener in onDestroy, so the manager stops calling onFeedsChanged
        // once the fragment is gone.
        LogicManagerProvider.getUserLogicManager().addListener(this);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Shows the manager's locally held photo feeds at once; the request started in
        // createAdapter later delivers its result through the adapter's onResult.
        if (adapter != null) {
            ((UserPhotoFeedsAdapter) adapter).loadFeeds();
        }

        // Must be assigned before any adapter callback arrives, because resetNoResultView and
        // onCountLoaded use it without a null check.
        mNoResultView = (NoResultView) contentView.findViewById(R.id.common_no_result);
        mNoResultView.setClickDelegate(this);
        return contentView;
    }

    @Override
    public void onRefreshStateChanged(boolean refreshing) {
        super.onRefreshStateChanged(refreshing);
        // The row count may have changed with the refresh, so the empty state is decided again.
        resetNoResultView();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        resetNoResultView();
    }

    @Override
    public void initParams() {
        Bundle bundle = getArguments();
        // getArguments must be non-null here; the hosting activity's tab entry supplies the bundle
        // with this key.
        userId = bundle.getString("KEY_USER_ID");
    }

    @Override
    public BaseListAdapter createAdapter() {
        // The adapter is built only once, so repeated createAdapter calls reuse it and only start
        // another request.
        if (adapter == null) {
            adapter = new UserPhotoFeedsAdapter(getActivity(), userId);
            ((UserPhotoFeedsAdapter) adapter).setCouponCountListener(this);
        }
        adapter.reload();
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_photo_grid;
    }

    private void resetNoResultView() {
        Logger.d("resetNoResultView", "UserPhotoCommentFragment=======resetNoResultView");
        if (adapter != null) {
            // Decides by feed rows held, not by photo total: with 0 rows the list is hidden and
            // the "PICTURE" empty state is shown.
            if (adapter.getCount() > 0) {
                listView.setVisibility(View.VISIBLE);
                mNoResultView.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.GONE);
                mNoResultView.setVisibility(View.VISIBLE);
                mNoResultView.applyResultType("PICTURE");
            }
        }
    }

    @Override
    public void onActionClick() {
        // Tapping the no-result action retries by requesting the feeds again.
        if (adapter != null) {
            adapter.reload();
        }
    }

    @Override
    public void onCountLoaded(int num, boolean loaded) {
        // num is the photo total reported by the adapter. After a failure (loaded false) a
        // positive previous total keeps the list visible; only a zero total shows "REQUEST_FAIL".
        if (num > 0) {
            listView.setVisibility(View.VISIBLE);
            mNoResultView.setVisibility(View.GONE);

            // Only a UserPhotoListActivity host shows the total in its title.
            if (getActivity() instanceof UserPhotoListActivity) {
                ((UserPhotoListActivity) getActivity()).updatePhotoCount(num);
            }
        } else {
            listView.setVisibility(View.GONE);
            mNoResultView.setVisibility(View.VISIBLE);

            if (loaded) {
                mNoResultView.applyResultType("PICTURE");
            } else {
                mNoResultView.applyResultType("REQUEST_FAIL");
            }
        }
    }

    @Override
    public void onDestroy() {
        LogicManagerProvider.getUserLogicManager().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onFeedsChanged(BaseFeedsInfo feedsInfo) {
        // Any feeds change re-requests the list rather than patching the single changed feed.
        if (adapter != null) {
            adapter.reload();
        }
    }
}
