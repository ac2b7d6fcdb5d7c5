/*
 * Shows a user's check-ins as a pull-to-refresh list and swaps in a no-result view when the list
 * is empty. The user id comes from the KEY_USER_ID argument in onCreate, and the adapter is
 * created once but reloaded on every createAdapter call. Count reports from the adapter decide
 * which empty state appears, and the empty view's action reloads the adapter.
 */
package com.tencent.ibg.ipick.ui.activity.user.checkin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.activity.base.BasePullListFragment;
import com.tencent.ibg.ipick.ui.activity.user.CouponCountListener;
import com.tencent.ibg.ipick.ui.activity.user.UserBookmarkListAdapter;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultClickDelegate;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultView;

/**
 * 我的签到 List 视图
 *
 */
public class UserCheckInListFragment extends BasePullListFragment implements CouponCountListener, NoResultClickDelegate {

    protected NoResultView noResultView;
    private String userId;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initParams();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        View view = super.onCreateView(inflater, container, bundle);

        listView.onRefreshComplete();
        noResultView = (NoResultView) view.findViewById(R.id.no_result_view);
        noResultView.setClickDelegate(this);

        ((UserBookmarkListAdapter) adapter).setCountListener(this);


        return view;
    }

    @Override
    public void onRefreshStateChanged(boolean success) {
        super.onRefreshStateChanged(success);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // After more items arrive, the no-result view follows the adapter's current row count.
        if (adapter.getCount() > 0) {
            noResultView.setVisibility(View.GONE);
        } else {
            noResultView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initParams() {
        Bundle bl = getArguments();
        // Requires the fragment arguments to be set, as UserCheckInActivity does for both tabs.
        userId = bl.getString("KEY_USER_ID");

    }

    @Override
    public BaseListAdapter createAdapter() {
        if (adapter == null) {
            adapter = new UserBookmarkListAdapter(getActivity(), userId);
        }
        // Reloads even when the adapter already exists, so each call asks for the first batch
        // again.
        adapter.reload();

        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_listview;
    }




    @Override
    public void onCountLoaded(int count, boolean result) {

        // An empty result shows the CHECKIN state after a successful load and the REQUEST_FAIL
        // state after a failed one.
        if (count > 0) {
            noResultView.setVisibility(View.GONE);
        } else {
            noResultView.setVisibility(View.VISIBLE);
            if (result) {
                noResultView.applyResultType("CHECKIN");
            } else {
                noResultView.applyResultType("REQUEST_FAIL");
            }
        }
    }



    @Override
    public void onActionClick() {
        if (adapter != null) {
            adapter.reload();
        }
    }

}
