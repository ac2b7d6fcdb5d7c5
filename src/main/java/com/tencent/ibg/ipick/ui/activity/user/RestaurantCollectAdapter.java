/*
 * Backs a list of a user's collected restaurants with the cached ModuleList from the user logic
 * manager, building each row through DataViewFactory2. reload requests the first batch and reset
 * requests the batch after the last cached restaurant, both reporting back to this adapter as the
 * TimeStatsCallback. A successful load re-reads the cache and redraws; both outcomes report a
 * count and a success flag to an optional DataLoadListener.
 */
package com.tencent.ibg.ipick.ui.activity.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantUserRelation;
import com.tencent.ibg.ipick.logic.user.callbacks.TimeStatsCallback;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataView;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewFactory2;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

/**
 * 用户收藏的餐厅列表数据适配器
 *
 */
public class RestaurantCollectAdapter extends BaseListAdapter implements TimeStatsCallback {

    protected ModuleList modules;
    protected DataLoadListener callback;
    protected String userId;
    protected Context context;

    protected RestaurantCollectAdapter(Context context, String userId) {
        super();
        this.userId = userId;
        this.context = context;
        modules = LogicManagerProvider.getUserLogicManager().getRestaurantCollects(userId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DataViewItem item = (DataViewItem) getItem(position);

        View view = null;
        // A new row prefers the restaurant summary style for the item's data type and falls back
        // to the item's own show type when the factory has no view for that style.
        if (convertView == null) {
            // 收藏列表要显示简要信息
            DataView dataView = DataViewFactory2.getInstance().getView(item.getDataType(), DataViewFactory$DataItemShowType.BROWSE_HISTORY_REST_SUMMARY.value());
            dataView = (dataView != null) ? dataView : DataViewFactory2.getInstance().getView(item.getDataType(), item.getShowType());
            DataViewBinder v = (DataViewBinder)dataView.createView(context);
            v.bind(item);
            view = (View)v;
        } else {
            // A recycled row is only rebound, so every row handed back here must be a
            // DataViewBinder made by the branch above.
            DataViewBinder v = (DataViewBinder)convertView;

            v.bind(item);
            view = (View)v;
        }
        return view;
    }

    @Override
    public void reload() {
        TimeListParam param = new TimeListParam(0, 10);

        LogicManagerProvider.getUserLogicManager().loadRestaurantCollects(userId, param, this);
    }

    @Override
    public void reset() {
        // The next batch is anchored on the last cached restaurant's id and the time the user
        // liked it; with an empty cache or a missing user relation no request is made.
        if (modules != null && modules.size() != 0) {
            RestaurantSummary rs = (RestaurantSummary)modules.get(modules.size() - 1);
            RestaurantUserRelation ru = rs.getmUserRelation();
            if (ru == null) {
                return;
            }
            TimeListParam param = new TimeListParam(-1, 10, rs.getmRestaurantId(), ru.getmLikeTimestamp());

            LogicManagerProvider.getUserLogicManager().loadRestaurantCollects(userId, param, this);
        }
    }

    @Override
    public int getCount() {
        return modules != null ? modules.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return modules != null ? modules.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with an item across reloads.
        return position;
    }

    public void setCallback(DataLoadListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean hasMore, int count) {
        // hasMore goes to the base listener before the cache is re-read and the list redrawn.
        listener.onRefreshStateChanged(hasMore);
        modules = LogicManagerProvider.getUserLogicManager().getRestaurantCollects(userId);

        notifyDataSetChanged();

        if (callback != null) {
            // Passes this adapter along so one DataLoadListener can tell which adapter reported.
            callback.onDataLoaded(count, true, this);
        }
    }

    @Override
    public void onLoadFailed() {
        // When a load fails, the callback gets the cached size (0 if nothing is cached), flagged
        // false.
        listener.onLoadMore();

        if (callback != null) {
            if (modules != null) {
                callback.onDataLoaded(modules.size(), false, this);
            } else {
                callback.onDataLoaded(0, false, this);
            }
        }
    }

}
