/*
 * Feeds browse-history restaurants into a list view and pages through the restaurant logic manager
 * 20 items at a time. reload asks for page 1 and reset asks for the page after currentPage. In
 * both cases the logic manager answers through onPageLoaded or onPageFailed on this adapter.
 * onPageLoaded stores the page number, takes the logic manager's cached list as the data, reports
 * the total to an optional CouponCountListener and refreshes the view. Rows holding a
 * RestaurantSummary get a browse-history view type and a BrowseHistoryRestSummaryView; every other
 * row goes to the base adapter.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.PageListParam;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.RestaurantPageListener;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.ui.activity.base.BaseDataViewListAdapter;
import com.tencent.ibg.ipick.ui.activity.user.CouponCountListener;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.ui.view.restaurant.BrowseHistoryRestSummaryView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataView;
import com.tencent.ibg.uilibrary.dataview.DataViewFactory2;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;
import com.tencent.ibg.uilibrary.dataview.DataViewTypeIdentifierCenter;

public class BrowseHistoryAdapter extends BaseDataViewListAdapter implements RestaurantPageListener {

    /**
     * Replaced as a whole on each page load with the logic manager's cached list. Null means
     * nothing is shown, so getCount returns 0.
     */
    protected ModuleList dataList;
    /**
     * Page number last reported by onPageLoaded; reset builds its request from it.
     */
    protected int currentPage;
    /**
     * Optional; while it is null, no counts are reported.
     */
    protected CouponCountListener countListener;

    public void setListener(CouponCountListener listener) {
        this.countListener = listener;
    }

    public BrowseHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected DataViewItem fetchDataItem(int position) {
        if (dataList != null) {
            // position must be below getCount(); this method does no bounds check of its own.
            return (DataViewItem) dataList.get(position);
        }
        return null;
    }

    @Override
    public void reload() {
        PageListParam param = new PageListParam(1, 20);
        LogicManagerProvider.getRestaurantLogicManager().loadBrowseHistory(param, this);
    }

    @Override
    public void reset() {
        // Requests the next page. With currentPage 3 this asks for page 4, size 20.
        PageListParam param = new PageListParam(currentPage + 1, 20);
        LogicManagerProvider.getRestaurantLogicManager().loadBrowseHistory(param, this);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getViewTypeCount() {
        return DataViewTypeIdentifierCenter.getInstance().getTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (dataList != null && dataList.get(position) != null) {
            if (dataList.get(position) instanceof RestaurantSummary) {
                // Combines the item's data type with the browse-history show type, so these rows
                // are recycled only among views of the same kind.
                return DataViewTypeIdentifierCenter.getInstance().getIdentifier(
                        ((RestaurantSummary) dataList.get(position)).getDataType(),
                        DataViewFactory$DataItemShowType.BROWSE_HISTORY_REST_SUMMARY.value());
            }
        }
        // Null items and items that are not RestaurantSummary use the base adapter's view type.
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DataViewItem item = fetchDataItem(position);
        if (item != null) {
            if (item instanceof RestaurantSummary) {
                if (convertView == null) {
                    // First tries a view registered for the browse-history show type. If none is
                    // registered, the next step falls back to the item's own show type.
                    DataView view = DataViewFactory2.getInstance().getView(item.getDataType(),
                            DataViewFactory$DataItemShowType.BROWSE_HISTORY_REST_SUMMARY.value());
                    if (view == null) {
                        view = DataViewFactory2.getInstance().getView(item.getDataType(), item.getShowType());
                    }
                    // The created view is cast to BrowseHistoryRestSummaryView, so the factory
                    // must return that class for these items or the cast throws.
                    convertView = view.createView(context);
                    ((BrowseHistoryRestSummaryView) convertView).bind(item);
                } else {
                    ((BrowseHistoryRestSummaryView) convertView).bind(item);
                }
            }
        }
        // The base getView receives the convertView that was created or bound here and returns the
        // final row.
        return super.getView(position, convertView, parent);
    }

    @Override
    public void onPageLoaded(boolean hasMore, int totalCount, int currentPage) {
        this.currentPage = currentPage;
        // The full cached list replaces dataList, not just the page that was loaded.
        dataList = LogicManagerProvider.getRestaurantLogicManager().getCachedList();
        // A total of zero clears the data, so getCount returns 0 even if the cache still holds
        // items.
        if (totalCount == 0) {
            dataList = null;
        }
        if (countListener != null) {
            countListener.onCountLoaded(totalCount, true);
        }
        // The list is redrawn before the listener learns whether more pages remain.
        notifyDataSetChanged();
        listener.onRefreshStateChanged(hasMore);
    }

    @Override
    public void onPageFailed() {
        // On failure, the list listener's onLoadMore is called, a failure dialog is shown if the
        // context can show one, and the count listener receives 0 with false.
        listener.onLoadMore();
        if (context instanceof DialogController) {
            ((DialogController) context).showFailDialog(LocaleUtils.getString(R.string.toast_load_data_fail));
        }
        if (countListener != null) {
            countListener.onCountLoaded(0, false);
        }
    }
}
