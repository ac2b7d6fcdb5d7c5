/*
 * Pull-to-refresh fragment that shows a user's photos as a grid of three-photo rows through
 * UserPhotoGridAdapter. It removes list dividers and pads the list so rows sit like grid cells. It
 * fills the adapter from the manager's cached feeds and decides the empty state as soon as the
 * view is built. Adapter callbacks switch between the list and a NoResultView and pass a positive
 * total to a UserPhotoListActivity host. The fragment registers with the user logic manager in
 * onCreate, unregisters in onDestroy, and reloads on any feeds change.
 */
package com.tencent.ibg.ipick.ui.activity.user.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.restaurant.callback.FeedsCallback;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.activity.base.BasePullListFragment;
import com.tencent.ibg.ipick.ui.activity.user.CouponCountListener;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultClickDelegate;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultView;

/**
 * [照片墙

 个人] 用户九宫格照片列表
 */
public class UserPhotoGridFragment extends BasePullListFragment implements FeedsCallback, CouponCountListener, NoResultClickDelegate {
    private String userId;
    protected NoResultView mNoResultView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeListener in onDestroy, so onFeedsChanged stops once the fragment is
        // destroyed.
        LogicManagerProvider.getUserLogicManager().addListener(this);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);

        ((ListView) listView.getRefreshableView()).setDividerHeight(0);
        int padding = DeviceInfo.dpToPx(getActivity(), 5.0F);
        listView.setPadding(padding, padding, padding, padding);

        mNoResultView = (NoResultView) contentView.findViewById(R.id.common_no_result);
        mNoResultView.setClickDelegate(this);

        ((UserPhotoGridAdapter) adapter).loadPhotos();
        // Decided right away, so an empty cache shows the "PICTURE" state before any request
        // answers.
        resetNoResultView();
        return contentView;
    }

    @Override
    public void onRefreshStateChanged(boolean refreshing) {
        super.onRefreshStateChanged(refreshing);
        // The row count may have changed with the refresh, so the list or empty view is chosen
        // again.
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
        // This key must match the one the activity puts in each tab's bundle.
        userId = bundle.getString("KEY_USER_ID");
    }

    @Override
    public BaseListAdapter createAdapter() {
        // Built only once. Later calls reuse the adapter and just request again.
        if (adapter == null) {
            adapter = new UserPhotoGridAdapter(getActivity(), userId);
            ((UserPhotoGridAdapter) adapter).setCouponCountListener(this);
        }
        adapter.reload();
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_photo_grid;
    }

    private void resetNoResultView() {
        if (adapter != null) {
            Logger.d("resetNoResultView", "UserPhotoGridFragment=======resetNoResultView");
            // The count is in rows, not photos. For example, 7 photos give 3 rows, and the list is
            // shown.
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
        // Tapping the no-result action retries the request.
        if (adapter != null) {
            adapter.reload();
        }
    }

    @Override
    public void onCountLoaded(int num, boolean loaded) {
        // num is the photo total. A failure with a positive earlier total keeps the list, and only
        // a zero total shows "REQUEST_FAIL" when loaded is false.
        if (num > 0) {
            listView.setVisibility(View.VISIBLE);
            mNoResultView.setVisibility(View.GONE);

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
        // Any feeds change re-requests the whole grid.
        if (adapter != null) {
            adapter.reload();
        }
    }
}
