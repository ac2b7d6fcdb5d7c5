/*
 * List adapter that shows a user's photo-bearing feeds, one row per feed, with one layout for
 * single-picture feeds and another for multi-picture feeds. reload and reset ask the user logic
 * manager for feeds, and the manager answers through the TimeSummaryCallback methods. onResult
 * rebuilds feedsList from the manager's cached feeds, dropping feeds without pictures, then passes
 * the total to the CouponCountListener and, when the context implements it, to the
 * PhotoLoadListener. buildPhotoIndexMap numbers every picture across all rows, so a tap opens the
 * viewer at that picture's position among all photos.
 */
package com.tencent.ibg.ipick.ui.activity.user.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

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
import com.tencent.ibg.ipick.ui.view.user.UserPhotoCommentView;
import com.tencent.ibg.ipick.ui.view.user.UserSinglePhotoCommentView;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;

import java.util.ArrayList;
import java.util.HashMap;

public class UserPhotoFeedsAdapter extends BaseListAdapter implements TimeSummaryCallback {
    /**
     * Rebuilt by loadFeeds; every entry is non-null and has at least one picture. It stays null
     * until the first loadFeeds.
     */
    protected ArrayList<FeedsInfo> feedsList;
    protected String userId;
    protected CouponCountListener countListener;
    private final UserInfo userInfo;
    private Context context;
    /**
     * Photo total sent to listeners and to the viewer. buildPhotoIndexMap sets it only while it is
     * 0, and onResult or onProgress overwrite it with the count they receive.
     */
    private int photoCount;
    /**
     * currentPage and hasMore are written only by onProgress and forwarded later in onResult.
     */
    private int currentPage;
    private boolean hasMore;
    /**
     * Maps a row position to the positions of that row's pictures among all photos.
     */
    private HashMap<Integer, ArrayList<Integer>> photoIndexMap;

    public void setCouponCountListener(CouponCountListener listener) {
        this.countListener = listener;
    }

    public UserPhotoFeedsAdapter(Context context, String userId) {
        this.context = context;
        this.userId = userId;
        this.userInfo = LogicManagerProvider.getUserLogicManager().getUserInfo(userId);
    }

    @Override
    public int getCount() {
        return feedsList == null ? 0 : feedsList.size();
    }

    @Override
    public Object getItem(int position) {
        return getFeedsInfo(position);
    }

    public FeedsInfo getFeedsInfo(int position) {
        return feedsList != null ? feedsList.get(position) : null;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 covers rows with no picture list or at most one picture; type 1 covers rows with
        // more. Both values lie within the 2 declared by getViewTypeCount.
        int type = 1;
        FeedsInfo info = getFeedsInfo(position);
        if (info != null && info.getmPicList() != null) {

            if (info.getmPicList().size() <= 1) {
                type = 0;
            } else {
                type = 1;
            }
        } else {
            type = 0;
        }

        return type;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // ListView hands back only views of the same type, so inflation picks the layout for this
        // row's type.
        if (view == null) {
            if (getItemViewType(i) == 0) {
                view = LayoutInflater.from(context).inflate(R.layout.user_photo_list_single_item, null);
            } else if (getItemViewType(i) == 1) {
                view = LayoutInflater.from(context).inflate(R.layout.user_photo_list_grid_item, null);
            }
        }
        // The click wiring depends on the class of the inflated root. A single-picture row always
        // opens photo 0 of the feed, and a grid row opens the tapped cell. Listeners are set again
        // on each bind, so a recycled view opens its current row.
        if (view instanceof UserSinglePhotoCommentView) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPictureViewer(i, 0);
                }
            });
        } else if (view instanceof UserPhotoCommentView) {
            ((UserPhotoCommentView) view).getPhotoGrid().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    openPictureViewer(i, position);
                }
            });
        }
        ((DataViewBinder) view).bind(this.getFeedsInfo(i));
        return view;
    }

    @Override
    public void reload() {
        // Makes the request without a cursor, unlike reset, which passes the last feed's id and
        // timestamp. The answer comes back through onResult or onLoadFailed.
        TimeListParam param = new TimeListParam(0, 20);
        LogicManagerProvider.getUserLogicManager().loadPhotoFeeds(userId, param, this);
    }

    @Override
    public void reset() {
        // With no feeds loaded there is no cursor, so nothing is requested.
        if (feedsList != null && 0 != feedsList.size()) {
            BaseFeedsInfo lastBase = feedsList.get(feedsList.size() - 1);
            TimeListParam param = new TimeListParam(-1, 20, lastBase.getmId(), lastBase.getmTimeStamp());
            LogicManagerProvider.getUserLogicManager().loadPhotoFeeds(userId, param, this);
        }
    }

    /**
     * Replaces feedsList on every call. When the manager returns null the list becomes empty, but
     * the index map is not rebuilt and no change is notified.
     */
    public void loadFeeds() {
        ModuleList list = LogicManagerProvider.getUserLogicManager().getPhotoFeeds(userId);

        this.feedsList = new ArrayList<FeedsInfo>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                FeedsInfo feeds = (FeedsInfo) list.get(i);
                // Skipping null feeds and feeds without pictures keeps every row valid for
                // photo-index lookups.
                if (feeds == null || feeds.getmPicList() == null || feeds.getmPicList().isEmpty()) {
                    continue;
                }
                feedsList.add(feeds);
            }
            // The map must be rebuilt whenever feedsList changes, because openPictureViewer looks
            // up row positions in it.
            buildPhotoIndexMap();
            this.notifyDataSetChanged();
        }
    }

    /**
     * 建立每个PhotoRow到在全体Photo中的index之间的索引
     */
    protected void buildPhotoIndexMap() {
        // Example: feeds with 2, 1 and 3 pictures give {0:[0,1], 1:[2], 2:[3,4,5]}, and index ends
        // at 6.
        photoIndexMap = new HashMap<Integer, ArrayList<Integer>>();
        int index = 0;
        for (int j = 0; j < feedsList.size(); j++) {
            FeedsInfo feedsInfo = feedsList.get(j);
            ArrayList<Integer> photoIndexList = new ArrayList<Integer>();
            if (feedsInfo.getmPicList() != null) {
                for (int k = 0; k < feedsInfo.getmPicList().size(); k++) {
                    photoIndexList.add(index);
                    index++;
                }
            }
            photoIndexMap.put(j, photoIndexList);
        }
        // A total that is already known, such as one received earlier through onResult or
        // onProgress, is not replaced by the local count.
        if (photoCount == 0) {
            photoCount = index;
        }
    }

    private void openPictureViewer(int feedsIndex, int photoIndex) {
        // Needs loadFeeds to have built the map. In the example above, tapping the second picture
        // of row 2 gives index 4.
        int index = photoIndexMap.get(feedsIndex).get(photoIndex);
        AnalyticsTracker.getInstance().track(context, "" + index, "photo", userId, "");
        Intent intent = new Intent(context, UserPictureViewerActivity.class);
        intent.putExtra("KEY_PIC_VIEWER_TYPE", 0);
        intent.putExtra("KEY_PIC_INDEX", index);
        // The size is the reported total, which can exceed the number of pictures held locally.
        intent.putExtra("KEY_PIC_SIZE", photoCount);
        // The navigation title is added only when the feed has a restaurant summary.
        if (feedsList.get(feedsIndex) != null && feedsList.get(feedsIndex).getmRestaurantSummary() != null) {
            intent.putExtra("KEY_NAVI_TITLE",
                    feedsList.get(feedsIndex).getmRestaurantSummary().getmName());
        }
        intent.putExtra("KEY_DATA_ID", userId);
        context.startActivity(intent);
        // The custom transition applies only when the context is an Activity.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_in_login_up_to_down, R.anim.activity_out_login_2_big);
        }
    }

    /**
     * Rows are rebuilt first, and the received count is stored afterwards so it overrides any
     * local count set during buildPhotoIndexMap. The page and more flag forwarded here are the
     * ones last stored by onProgress.
     */
    public void onResult(boolean succeed, int count) {
        listener.onRefreshStateChanged(succeed);
        loadFeeds();
        this.photoCount = count;
        if (countListener != null) {
            countListener.onCountLoaded(photoCount, true);
        }
        if (context instanceof PhotoLoadListener) {
            ((PhotoLoadListener) context).onPhotosLoaded(count, currentPage, hasMore);
        }
    }

    @Override
    public void onLoadFailed() {
        // Reports the photo total with loaded=false. The fragments show "REQUEST_FAIL" when that
        // number is zero.
        listener.onLoadMore();
        // photoCount keeps its last value, so a failure after a successful load reports the old
        // total.
        if (countListener != null) {
            countListener.onCountLoaded(photoCount, false);
        }
    }

    @Override
    public void onProgress(int count, int page, boolean isMore) {
        // Saves all three values so that a later onResult can forward them again.
        this.photoCount = count;
        this.currentPage = page;
        this.hasMore = isMore;
        if (context instanceof PhotoLoadListener) {
            ((PhotoLoadListener) context).onPhotosLoaded(count, page, isMore);
        }
    }
}
