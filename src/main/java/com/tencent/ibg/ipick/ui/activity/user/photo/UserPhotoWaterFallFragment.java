/*
 * Shows one user's review photos in a two-column pull-to-refresh staggered grid and opens a
 * picture viewer when one is tapped. onCreate reads the user id, then the fragment registers with
 * DataLogicManager for photo events; it unregisters in onDestroy. onCreateView wires the grid to a
 * lazily built UserPhotoAdapter, shows locally stored data first and toggles the no-result view by
 * its count. Pull-down requests a first page of 20, and pull-up requests 20 more after the last
 * loaded review, keyed by its comment id and timestamp. The load callbacks end the spinner, set
 * whether more pages exist and update the empty state.
 */
package com.tencent.ibg.ipick.ui.activity.user.photo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.DataLogicManager;
import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantReview;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.ipick.logic.user.listener.UserPhotoLoadListener;
import com.tencent.ibg.ipick.logic.user.listener.UserPhotoRefreshListener;
import com.tencent.ibg.ipick.mta.MTAReportManager;
import com.tencent.ibg.ipick.ui.activity.pictureviewer.UserPictureViewerActivity;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultClickDelegate;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultView;
import com.tencent.ibg.ipick.ui.widget.staggeredgridview.OnPhotoItemClickListener;
import com.tencent.ibg.ipick.ui.widget.staggeredgridview.PullToRefreshStaggeredGridView;
import com.tencent.ibg.ipick.ui.widget.staggeredgridview.StaggeredGridView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.pulllistview.OnPullRefreshListener;
import com.tencent.ibg.uilibrary.pulllistview.PullToRefreshBase;

public class UserPhotoWaterFallFragment extends Fragment implements UserPhotoLoadListener, UserPhotoRefreshListener, NoResultClickDelegate, OnPhotoItemClickListener, OnPullRefreshListener<StaggeredGridView> {
    private PullToRefreshStaggeredGridView photoGrid;
    private NoResultView noResultView;
    private String userId;
    private UserPhotoAdapter adapter;
    private UserInfo userInfo;
    /**
     * Size handed to the picture viewer. It starts as the local item count and is replaced by
     * totalReviewCount after each successful load.
     */
    private int photoCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        // Registered here and removed in onDestroy, so photo load callbacks reach this fragment
        // only in between.
        DataLogicManager.getInstance().addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DataLogicManager.getInstance().removeListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, null);
        this.photoGrid = (PullToRefreshStaggeredGridView) view.findViewById(R.id.photowall);
        this.noResultView = (NoResultView) view.findViewById(R.id.noResult);
        noResultView.setListener(this);
        this.photoGrid.setOnRefreshListener(this);
        // getAdapter creates the adapter on this call, so the adapter field is non-null for
        // loadLocalData below and for every later method.
        this.photoGrid.setAdapter(getAdapter());
        this.photoGrid.setColumnCount(2);
        // 5 dp is converted to pixels so the gap looks the same on any screen density.
        this.photoGrid.setItemMargin(DeviceInfo.dpToPx(getActivity(), 5.0F));
        this.photoGrid.setOnItemClickListener(this);
        // Only local data is shown at this point; network loads start from a pull or from the
        // retry action.
        adapter.loadLocalData();
        photoCount = adapter.getCount();
        if (adapter.getCount() > 0) {
            this.noResultView.setVisibility(View.GONE);
        } else {
            this.noResultView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    public void readArguments() {
        // getArguments is dereferenced directly, so the fragment must be created with arguments
        // holding "KEY_USER_ID".
        this.userId = getArguments().getString("KEY_USER_ID");
        this.userInfo = DataLogicManager.getInstance().getUserInfo(this.userId);
    }

    public UserPhotoAdapter getAdapter() {
        if (adapter == null) {
            adapter = new UserPhotoAdapter(getActivity(), this.userId);
        }
        return adapter;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
        loadFirstPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
        loadNextPage();
    }

    private void loadFirstPage() {
        // First page: 20 items with no anchor review, unlike loadNextPage, which passes the last
        // review's id and timestamp.
        TimeListParam listParam = new TimeListParam(0, 20);
        DataLogicManager.getInstance().requestUserPhotos(userId, listParam, this);
    }

    private void loadNextPage() {
        // With nothing loaded there is no review to page after, so the spinner is stopped and no
        // request is sent.
        if (adapter.getReviews() == null || adapter.getReviews().size() == 0) {
            this.photoGrid.onRefreshComplete();
            return;
        }
        // continue after the last loaded review
        RestaurantReview lastReview = adapter.getReviews().get(adapter.getReviews().size() - 1);
        TimeListParam listParam =
                new TimeListParam(-1, 20, lastReview.getmCommentId(), lastReview.getmTimestamp());
        DataLogicManager.getInstance().requestUserPhotos(userId, listParam, this);
    }

    @Override
    public void onUserPhotosLoaded(boolean canLoadMore, int totalReviewCount) {
        // The server's total, not the loaded count, so the viewer can page past what the grid
        // holds.
        this.photoCount = totalReviewCount;
        this.photoGrid.onRefreshComplete();
        // canLoadMore tells the grid whether a later pull-up should still load.
        this.photoGrid.setHasMoreData(canLoadMore);
        if (adapter.getCount() > 0) {
            this.noResultView.setVisibility(View.GONE);
        } else {
            this.noResultView.setVisibility(View.VISIBLE);
            this.noResultView.setType("PICTURE");
        }
    }

    @Override
    public void onUserPhotosLoadFailed() {
        // A failed load keeps any items already shown; the empty view with "REQUEST_FAIL" appears
        // only when there are none.
        this.photoGrid.onRefreshComplete();
        if (adapter.getCount() > 0) {
            this.noResultView.setVisibility(View.GONE);
        } else {
            this.noResultView.setVisibility(View.VISIBLE);
            this.noResultView.setType("REQUEST_FAIL");
        }
    }

    @Override
    public void onPhotoCountChanged(int type, int totalCount, boolean show) {
        // Forwarded only while attached to a host that implements PhotoPageCallback; otherwise the
        // change is dropped.
        if(getActivity() != null && getActivity() instanceof PhotoPageCallback) {
            ((PhotoPageCallback) getActivity()).updatePhotoCount(type, totalCount, show);
        }

    }

    @Override
    public void onItemClick(StaggeredGridView parent, View view, int position, long id) {
        // The grid position, turned into a string, serves as the item id in the click report.
        MTAReportManager.getInstance().reportItemClick(getActivity(), position + "", "photo", userId, "");
        Intent intent = new Intent(getActivity(), UserPictureViewerActivity.class);
        intent.putExtra("KEY_PIC_VIEWER_TYPE", 0);
        intent.putExtra("KEY_PIC_INDEX", position);
        // The viewer gets the total count and the user id rather than the loaded list, so the
        // tapped index is paired with the full size.
        intent.putExtra("KEY_PIC_SIZE", photoCount);
        intent.putExtra("KEY_NAVI_TITLE", LocaleUtils.getString(R.string.user_post_photo));
        intent.putExtra("KEY_DATA_ID", userId);
        startActivity(intent);
    }

    @Override
    public void onActionClick() {
        // Retry from the empty view: requests the first page, reloads local data meanwhile and
        // shows the pull spinner.
        loadFirstPage();
        if (adapter != null) {
            adapter.loadLocalData();
        }

        if (photoGrid != null) {
            photoGrid.setRefreshing(true);
        }
    }
}
