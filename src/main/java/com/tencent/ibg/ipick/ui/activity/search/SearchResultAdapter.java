/*
 * Backs the search results list with pages of ten restaurants fetched through the search logic
 * manager. reload asks for page 1 and reset for the page after the last one loaded. onListLoaded
 * replaces the list on page 1 and appends on later pages, then strips banner areas and notifies
 * the page listener and the refresh listener. Failures arrive in onError, which shows a fail
 * dialog when the host can show one and reports the counts unchanged.
 */
package com.tencent.ibg.ipick.ui.activity.search;

import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.banner.database.module.BannerArea;
import com.tencent.ibg.ipick.logic.base.logicmanager.PageListParam;
import com.tencent.ibg.ipick.logic.freqarea.module.AreaGroup;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.search.logicmanager.PageListListener;
import com.tencent.ibg.ipick.logic.search.module.SearchCondition;
import com.tencent.ibg.ipick.ui.activity.base.BaseDataViewListAdapter;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataView;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewFactory2;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.List;

public class SearchResultAdapter extends BaseDataViewListAdapter implements PageListListener, SearchResultsProvider {

    /**
     * Null until the first page arrives, so getCount is 0 and getRestaurantAt returns null.
     */
    protected List<Object> items;

    protected SearchCondition searchCondition;
    protected PageLoadListener pageLoadListener;
    /**
     * Index of the last page loaded, counted from 1; reset requests pageIndex + 1.
     */
    protected int pageIndex = 1;

    // context
    protected Context hostContext;

    // total item count
    private int totalCount;

    public SearchResultAdapter(Context context, SearchCondition searchCondition) {
        super(context);
        this.hostContext = context;
        this.searchCondition = searchCondition;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void setSearchCondition(SearchCondition condition) {
        this.searchCondition = condition;
    }

    @Override
    public SearchCondition getSearchCondition() {
        return this.searchCondition;
    }

    @Override
    public List<Object> getItems() {
        return this.items;
    }

    @Override
    protected DataViewItem fetchDataItem(int position) {
        return items == null ? null : (DataViewItem) items.get(position);
    }

    @Override
    public RestaurantSummary getRestaurantAt(int position) {
        return items != null && items.get(position) instanceof RestaurantSummary ? (RestaurantSummary) items.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DataViewItem dataItem = getDataItem(position);
        // A recycled view is rebound as is and keeps whatever show type it was created with.
        if (convertView == null) {
            // New views prefer the REST_NO_SWIPE show type for the item's data type, and fall back
            // to the item's own show type when the factory has none.
            DataView dataView = DataViewFactory2.getInstance().getView(dataItem.getDataType(), DataViewFactory$DataItemShowType.REST_NO_SWIPE.value());
            if (dataView == null) {
                dataView = DataViewFactory2.getInstance().getView(dataItem.getDataType(), dataItem.getShowType());
            }

            convertView = dataView.createView(hostContext);
            ((DataViewBinder) convertView).bind(dataItem);
        } else {
            ((DataViewBinder) convertView).bind(dataItem);
        }
        return convertView;
    }

    @Override
    public void reload() {
        loadPage(searchCondition, 1);
    }

    @Override
    public void reset() {
        // Does nothing before the first page. After that it requests the next page, e.g. page 3
        // when pageIndex is 2, and those results are appended.
        if (this.items != null) {
            loadPage(searchCondition, pageIndex + 1);
        }
    }

    protected void loadPage(SearchCondition searchCondition, int pageIndex) {
        // Results come back to this adapter through onListLoaded or onError.
        PageListParam param = new PageListParam(pageIndex, 10);
        LogicManagerProvider.getSearchLogicManager().searchRestaurants(searchCondition, param, this);
    }

    @Override
    public void onListLoaded(List<Object> newItems, int newPageIndex, int totalItemCount, boolean hasNextPage, String key, AreaGroup areaSearchParams) {
        // update page index
        this.pageIndex = newPageIndex;

        // hard refresh
        if (newPageIndex < 2) {
            this.items = newItems;
        } else {
            // Appending needs items already set by an earlier page-1 load.
            this.items.addAll(newItems);
        }

        // remove all banner areas
        if (this.items != null) {
            // Stepping i back after each removal rechecks the slot the next item shifted into: [A,
            // B1, B2, C] removes B1 at 1, rechecks 1, removes B2, and leaves [A, C].
            for (int i = 0; i < this.items.size(); i++) {
                if (this.items.get(i) instanceof BannerArea) {
                    this.items.remove(i);
                    i--;
                }
            }
        }

        // notify data set change
        notifyDataSetChanged();

        // trigger callback for the page loader
        this.totalCount = totalItemCount;

        if (pageLoadListener != null) {
            // The loaded count is taken after banner removal, so it can be below the number of
            // items the server sent.
            pageLoadListener.onPageLoaded(this.items != null ? this.items.size() : 0, this.totalCount, true, key);
        }

        // hasNextPage goes to the base adapter's listener as its new refresh state.
        listener.onRefreshStateChanged(hasNextPage);
    }

    @Override
    public void onError(String key) {
        // The fail dialog appears only when the host context is a DialogController.
        listener.onLoadMore();
        if (hostContext instanceof DialogController)
            ((DialogController) hostContext).showFailDialog(LocaleUtils.getString(R.string.TXT_COMMON_ERROR));

        if (pageLoadListener != null) {
            // just notify the failure
            pageLoadListener.onPageLoaded(items == null ? 0 : items.size(), totalCount, false, null);
        }
    }

    public void setPageListener(PageLoadListener pageListener) {
        this.pageLoadListener = pageListener;
    }

}
