/*
 * Adapter that lays all of a user's photos out as rows of up to three. loadPhotos joins the
 * pictures of every cached feed, in feed order, into one list and then cuts it into rows. Each row
 * is drawn by a UserPhotoGridItemView whose layout variant comes from getItemViewType. Requests go
 * to the user logic manager through reload and reset, and answers arrive through the
 * TimeSummaryCallback methods. onResult rebuilds the rows and reports the total to the
 * CouponCountListener. A tap turns row and column into a position among all photos and opens the
 * viewer there.
 */
package com.tencent.ibg.ipick.ui.activity.user.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.analytics.AnalyticsTracker;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsInfo;
import com.tencent.ibg.ipick.logic.user.callbacks.TimeSummaryCallback;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.activity.pictureviewer.UserPictureViewerActivity;
import com.tencent.ibg.ipick.ui.activity.user.CouponCountListener;
import com.tencent.ibg.ipick.ui.view.user.PhotoClickListener;
import com.tencent.ibg.ipick.ui.view.user.PhotoListBinder;
import com.tencent.ibg.ipick.ui.view.user.UserPhotoGridItemView;

import java.util.ArrayList;
import java.util.List;

public class UserPhotoGridAdapter extends BaseListAdapter implements TimeSummaryCallback {
    /**
     * Kept after loadPhotos so reset can take its cursor from the last feed.
     */
    protected ModuleList photoList;
    protected CouponCountListener countListener;
    /**
     * Starts empty, so getCount returns 0 before the first load.
     */
    private ArrayList<ArrayList<String>> photoRows = new ArrayList<ArrayList<String>>();
    private String userId;
    private UserInfo userInfo;

    private Context context;
    /**
     * Set from the joined picture count only while it is 0. Totals from onResult and onProgress
     * replace it.
     */
    private int totalCount;

    public void setCouponCountListener(CouponCountListener listener) {
        this.countListener = listener;
    }

    public UserPhotoGridAdapter(Context context, String userId) {
        this.context = context;
        this.userId = userId;
        this.userInfo = LogicManagerProvider.getUserLogicManager().getUserInfo(userId);
    }

    @Override
    public int getCount() {
        return photoRows == null ? 0 : photoRows.size();
    }

    @Override
    public Object getItem(int position) {
        return getPhotoRow(position);
    }

    public ArrayList<String> getPhotoRow(int position) {
        return photoRows != null ? photoRows.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {

        int type = 1;
        ArrayList<String> info = getPhotoRow(position);
        // Full rows cycle through types 0, 1 and 2 by position, and a short row always gets type
        // 1. Example: 7 photos give rows of 3, 3 and 1, with types 0, 1 and 1.
        if (info != null && info.size() >= 3) {
            type = position % 3;
        } else {
            type = 1;
        }

        return type;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // The type is fixed when the view is created; recycling by type keeps each reused
            // view's variant matching its row.
            view = new UserPhotoGridItemView(context, getItemViewType(i));
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        }
        ((UserPhotoGridItemView) view).setClickListener(new PhotoClickListener() {
            @Override
            public void onPhotoClick(int pos) {
                openPictureViewer(i, pos);
            }
        });
        ((PhotoListBinder) view).bindPhotos(this.getPhotoRow(i));
        return view;
    }

    @Override
    public void reload() {
        // Makes the request without a cursor, while reset passes the last feed's id and timestamp.
        TimeListParam param = new TimeListParam(0, 20);
        LogicManagerProvider.getUserLogicManager().loadPhotoFeeds(userId, param, this);
    }

    @Override
    public void reset() {
        // With no feeds held there is no cursor, so nothing is requested.
        if (photoList != null && 0 != photoList.size()) {
            BaseFeedsInfo lastBase = (BaseFeedsInfo) photoList.get(photoList.size() - 1);
            TimeListParam param = new TimeListParam(-1, 20, lastBase.getmId(), lastBase.getmTimeStamp());
            LogicManagerProvider.getUserLogicManager().loadPhotoFeeds(userId, param, this);
        }
    }

    public void loadPhotos() {
        photoList = LogicManagerProvider.getUserLogicManager().getPhotoFeeds(userId);

        if (photoList != null) {
            ArrayList<String> photos = new ArrayList<String>();
            photoRows = new ArrayList<ArrayList<String>>();
            ArrayList<String> photoRow = new ArrayList<String>();
            int currentRow = 0;
            // Pictures are joined in feed order, so a picture's position in this list is its
            // viewer index.
            for (int i = 0; i < photoList.size(); i++) {
                FeedsInfo info = (FeedsInfo) photoList.get(i);
                List<String> list = info.getmPicList();
                photos.addAll(list);
            }

            // photoRows has already been replaced by an empty list, so the change notice leaves
            // the grid empty; totalCount is left as it was.
            if (photos.isEmpty()) {
                this.notifyDataSetChanged();
                return;
            }

            if (totalCount == 0) {
                totalCount = photos.size();
            }

            // group the photos into rows of three
            for (int j = 0; j < photos.size(); j++) {
                // Example with 7 photos: j 0–2 fill row 0, j=3 pushes row 0 and starts row 1, and
                // j=6 pushes row 1 and starts row 2 holding one photo. The final partial row is
                // added after the loop.
                int targetRow = j / 3;
                if (targetRow != currentRow) {
                    photoRows.add(photoRow);
                    currentRow = targetRow;
                    photoRow = new ArrayList<String>();
                }
                photoRow.add(photos.get(j));
            }
            photoRows.add(photoRow);
            this.notifyDataSetChanged();
        }
    }

    private void openPictureViewer(int row, int index) {
        // Correct only because every row before the last holds exactly 3 photos. Row 2, column 0
        // gives 6.
        int pos = row * 3 + index;
        AnalyticsTracker.getInstance().track(context, "" + pos, "photo", userId, "");
        Intent intent = new Intent(context, UserPictureViewerActivity.class);
        intent.putExtra("KEY_PIC_VIEWER_TYPE", 0);
        intent.putExtra("KEY_PIC_INDEX", pos);
        // The size is the reported total, not the number of pictures held locally.
        intent.putExtra("KEY_PIC_SIZE", totalCount);
        intent.putExtra("KEY_DATA_ID", userId);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_in_login_up_to_down, R.anim.activity_out_login_2_big);
        }
    }

    public void onResult(boolean hasMore, int allCount) {
        // The first argument is passed on unchanged. Unlike the feeds adapter, onResult does not
        // notify PhotoLoadListener here; only onProgress does.
        listener.onRefreshStateChanged(hasMore);
        loadPhotos();
        this.totalCount = allCount;
        if (countListener != null) {
            countListener.onCountLoaded(totalCount, true);
        }
    }

    @Override
    public void onLoadFailed() {
        listener.onLoadMore();
        if (countListener != null) {
            // Reports the photo total with loaded=false.
            countListener.onCountLoaded(totalCount, false);
        }
    }

    @Override
    public void onProgress(int count, int page, boolean isMore) {
        // The stored total later becomes the viewer's KEY_PIC_SIZE and is reported again on
        // failure.
        this.totalCount = count;
        if (context instanceof PhotoLoadListener) {
            ((PhotoLoadListener) context).onPhotosLoaded(totalCount, page, isMore);
        }
    }
}
