/*
 * Pages restaurant search results for a SearchCondition, 10 per page, through the search logic
 * manager, which answers with onListLoaded or onError on this adapter. Page 1 replaces the rows
 * and later pages append, with pageIndex holding the last delivered page for reset. Each response
 * also goes to the inherited listener and any PageLoadListener.
 */
package com.tencent.ibg.ipick.ui.activity.search;

import android.content.Context;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.PageListParam;
import com.tencent.ibg.ipick.logic.freqarea.module.AreaGroup;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.search.logicmanager.PageListListener;
import com.tencent.ibg.ipick.logic.search.module.SearchCondition;
import com.tencent.ibg.ipick.ui.activity.MainActivity;
import com.tencent.ibg.ipick.ui.activity.base.BaseDataViewListAdapter;
import com.tencent.ibg.ipick.ui.activity.freqarea.FreqareaInfoCallback;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter2 extends BaseDataViewListAdapter implements PageListListener, SearchResultsProvider {

    protected Context context;

    /**
     * After a page-1 response this is the list object handed over by the search logic, and later
     * pages are appended into that same list.
     */
    protected List<Object> items = new ArrayList<Object>();

    protected SearchCondition condition;
    protected int pageIndex = 1;
    /**
     * Total page count from the last successful response; onError passes it on unchanged.
     */
    private int pageTotal;

    PageLoadListener pageLoadListener;

    public SearchResultAdapter2(Context context, SearchCondition condition) {
        super(context);
        this.context = context;
        this.condition = condition;
    }

    @Override
    protected DataViewItem fetchDataItem(int position) {

        DataViewItem item = null;

        if(null == items) {
            return item;
        }

        // Each stored element must be a DataViewItem or this cast fails, and the position must be
        // in range.
        item = (DataViewItem) items.get(position);

        // 如果是饭店对象，则需要获取最新的饭店对象
        if (item instanceof RestaurantSummary) {
            RestaurantSummary restaurantSummary = (RestaurantSummary)item;
            // Each restaurant row is re-read by id from the restaurant logic manager at bind time,
            // falling back to the stored object when the lookup gives null.
            RestaurantSummary newRestaurantSummary = LogicManagerProvider.getRestaurantLogicManager().getRestaurantSummary(restaurantSummary.getmRestaurantId());
            if(newRestaurantSummary != null) item = newRestaurantSummary;
        }
        return item;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RestaurantSummary getRestaurantAt(int position) {
        if(null != items) {
            // Returns the stored object, not the re-read copy that fetchDataItem shows; a position
            // out of range throws rather than returning null.
            Object obj = items.get(position);
            if(obj instanceof RestaurantSummary) {
                return (RestaurantSummary)obj;
            }
        }
        return null;
    }

    @Override
    public void setSearchCondition(SearchCondition searchCondition) {
        this.condition = searchCondition;
    }

    @Override
    public SearchCondition getSearchCondition() {
        return condition;
    }

    @Override
    public List<Object> getItems() {
        // Gives the live list itself, so changes made through it change the adapter's rows.
        return items;
    }

    /**
     * Only requests page 1; the current rows are kept until onListLoaded replaces the list.
     */
    @Override
    public void reload() {


        // 加载第一页数据
        loadPage(condition, 1);
    }

    @Override
    public void reset() {
        if(null != items) {
            // Requests the page after the last delivered one, e.g. pageIndex 3 requests page 4.
            loadPage(condition, pageIndex+1);
        }
    }

    protected void loadPage(SearchCondition condition, int pageIndex) {
        // 为请求数据准备参数
        PageListParam pageParam = new PageListParam(pageIndex, 10);

        // 调用相应的logic请求数据
        LogicManagerProvider.getSearchLogicManager().searchRestaurants(condition, pageParam, this);
    }

    @Override
    public void onListLoaded(List<Object> items, int pageIndex, int pageTotal, boolean showLoadMore, String errMsg, AreaGroup freqAreas) {
        this.pageIndex = pageIndex;
        // 如果是第1页数据，则删除所有，然后添加
        if (pageIndex < 2) {
            // Adopts the delivered list without copying it; a null page 1 leaves no rows, since
            // getCount treats null as empty.
            this.items = items;
            listener.onRefreshStateChanged(showLoadMore);
        } else {
            if(null == this.items) {
                this.items = items;
            } else {
                this.items.addAll(items);
            }
            listener.onLoadStateChanged(showLoadMore);
        }

        notifyDataSetChanged();
        this.pageTotal = pageTotal;

        // 将频繁地区查询返回结果赋值
        if(context instanceof FreqareaInfoCallback) {
            ((FreqareaInfoCallback)context).onFreqareaInfo(freqAreas);
        }
        // 触发加载成功事件
        if (pageLoadListener != null) {
            // Reports the row count after merging, the page total and the response's error
            // message, with success true.
            pageLoadListener.onPageLoaded((this.items == null) ? 0 : this.items.size(), this.pageTotal, true, errMsg);
        }
    }

    /**
     * 加载数据出错的处理办法
     * @param errMsg 错误消息
     */
    @Override
    public void onError(String errMsg) {
        // listener is inherited; the rows and pageIndex stay as they were, so a later reset
        // retries the same page.
        listener.onLoadMore();

        if( context != null
                && context instanceof SearchResultListActivity){
            ((SearchResultListActivity)context).showFailDialog(LocaleUtils.getString(R.string.data_temporary_unavailable));
        }

        if( context != null
                && context instanceof MainActivity){
            ((MainActivity)context).showFailDialog(LocaleUtils.getString(R.string.data_temporary_unavailable));
        }

        // 触发加载失败事件
        if (pageLoadListener != null) {
            pageLoadListener.onPageLoaded((items == null) ? 0 : items.size(), pageTotal, false, null);
        }
    }

    public void setListener(PageLoadListener pageLoadListener) {
        this.pageLoadListener = pageLoadListener;
    }
}
