/*
 * Backs a restaurant-picking list whose rows are an optional no-choose row, the already chosen
 * restaurant, then nearby results fetched 20 per page by the search logic manager, which calls
 * back onRestaurantsLoaded or onError on this adapter. chosenRestaurant is the selection shared
 * with ItemClickListener, which edits it and items directly and then calls finishWithChosenResult
 * to return the id and post a delayed FinishActivityTask. Loading starts from reload, from reset
 * for the next page, or from a click on the search-tips row.
 */
package com.tencent.ibg.ipick.ui.activity.search;

import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.PageListParam;
import com.tencent.ibg.ipick.logic.restaurant.database.module.ContentSearchLoadingItem;
import com.tencent.ibg.ipick.logic.restaurant.database.module.ContentSearchTipsItem;
import com.tencent.ibg.ipick.logic.restaurant.database.module.NoChooseRestItem;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.search.logicmanager.RestaurantSummaryListener;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.activity.user.CouponCountListener;
import com.tencent.ibg.ipick.ui.view.restaurant.ContentChosenView;
import com.tencent.ibg.ipick.ui.view.restaurant.ContentSearchTipsView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewFactory2;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;
import com.tencent.ibg.uilibrary.dataview.DataViewTypeIdentifierCenter;

import java.util.ArrayList;
import java.util.List;

public class SearchRestaurantAdapter extends BaseListAdapter implements RestaurantSummaryListener {

    // 页面加载监听器
    public CouponCountListener pageListener;

    /**
     * Last page delivered by onRestaurantsLoaded, not the last requested, so reset calls made
     * before a response arrives ask for the same page again.
     */
    protected int pageIndex = 1;
    /**
     * Used to set the result and finish only when it is an Activity; otherwise
     * finishWithChosenResult does nothing.
     */
    Context context;
    /**
     * Rows in display order; package-private so ItemClickListener can replace them with a loading
     * placeholder.
     */
    List<DataViewItem> items = new ArrayList<>();

    /**
     * One shared instance, put first by reload, by a page-1 load and by setKeyword with an empty
     * keyword, each only when showNoChooseItem is set.
     */
    private NoChooseRestItem noChooseItem;
    // 是否显示“我不要选择饭店”选项
    private boolean showNoChooseItem = false;
    // 关键字
    String keyword;
    // 当前定位纬度
    double latitude;
    // 当前定位经度
    double longitude;
    // 已选择的饭店
    RestaurantSummary chosenRestaurant;

    public Object getItem(int position) {
        return getItemAt(position);
    }

    public SearchRestaurantAdapter(Context context, String keyword, double latitude, double longitude, String chosenRestaurantId, boolean showNoChooseItem){
        this.context = context;
        this.keyword = keyword;
        this.latitude = latitude;
        this.longitude = longitude;
        this.showNoChooseItem = showNoChooseItem;

        // 创建“不选择”选项的数据
        noChooseItem = new NoChooseRestItem(LocaleUtils.getString(R.string.activity_restaurantlist_nochoose));

        // 将已选择的饭店放到第二位
        if(!TextUtils.isEmpty(chosenRestaurantId)) {
            // Only this row is added here; the no-choose row appears only after a later rebuild by
            // setKeyword, reload or a page-1 load.
            chosenRestaurant = LogicManagerProvider.getRestaurantLogicManager().getRestaurantSummary(chosenRestaurantId);
            items.add(chosenRestaurant);
        }
    }

    public void setPageListener(CouponCountListener listener) {
        this.pageListener = listener;
    }
    public void setShowNoChooseItem(boolean show) {
        this.showNoChooseItem = show;
    }

    /**
     * 设置关键字
     * @param keyword 用户输入的关键字
     */
    public void setKeyword(String keyword) {
        // Starts no search; with a keyword the list holds just the search-tips row, and page 1 is
        // requested when ItemClickListener handles a click on it.
        this.keyword = keyword;

        // 清空数据列表
        items.clear();

        // 如果有关键字，则显示“搜索更多饭店”, 否则
        if(!TextUtils.isEmpty(keyword)) {
            ContentSearchTipsItem tipItem = new ContentSearchTipsItem(keyword);
            items.add(tipItem);
        } else {
            // 添加“不想选择饭店选项”
            if(showNoChooseItem) {
                items.add(noChooseItem);
            }
            // 已选择的饭店放到第二位
            if(chosenRestaurant != null) {
                items.add(chosenRestaurant);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The request goes out before the rows are rebuilt; the rows built here are replaced when
     * onRestaurantsLoaded delivers page 1 and clears the list.
     */
    @Override
    public void reload() {
        // 设置pageIndex
        pageIndex = 1;

        // 加载第1页数据
        loadPage(keyword, latitude, longitude, pageIndex);

        // 清空数据列表
        items.clear();
        // 添加“不想选择饭店选项”
        if(showNoChooseItem) {
            items.add(noChooseItem);
        }
        // 已选择的饭店放到第二位
        if(chosenRestaurant != null) {
            items.add(chosenRestaurant);
        }

        // 添加loading过渡项
        items.add(new ContentSearchLoadingItem());
        notifyDataSetChanged();
    }

    /**
     * 加载饭店列表数据
     * @param keyword 关键字
     * @param latitude 纬度
     * @param longitude 经度
     * @param pageIndex 页索引
     */
    protected void loadPage(String keyword, double latitude, double longitude, int pageIndex) {
        // 为请求数据准备参数
        PageListParam param = new PageListParam(pageIndex, 20);

        // 调用相应的logic请求数据
        LogicManagerProvider.getSearchLogicManager().searchNearby(keyword, longitude, latitude, param, this);
    }

    /**
     * Loads the page after the last delivered one, e.g. pageIndex 2 requests page 3; the current
     * rows stay until onRestaurantsLoaded appends the results.
     */
    @Override
    public void reset() {
        if(null != items) {
            loadPage(keyword, latitude, longitude, pageIndex+1);
        }
    }

    public int getCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Returns null for an index at or past the end; a negative index still reaches List.get and
     * throws.
     */
    public DataViewItem getItemAt(int index) {
        return items != null && index < items.size() ? items.get(index) : null;
    }

    public long getItemId(int position) {
        return 0L;
    }

    public int getViewTypeCount() {
        return DataViewTypeIdentifierCenter.getInstance().getTypeCount();
    }

    public int getItemViewType(int position) {
        DataViewItem item = items.get(position);
        return item.getDataType();
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // 获取position处的数据项
        DataViewItem item = getItemAt(position);
        View view = convertView;

        // A view is built only when none is passed in; a recycled convertView, which ListView
        // groups by getItemViewType, is rebound below without being rebuilt.
        if(convertView == null) {
            int showType = item.getShowType();

            // 如果是饭店, 则使用CONTENT_CHOSEN显示样式
            if(item instanceof RestaurantSummary) {
                // Restaurant rows ignore their own show type and use the chosen-style layout that
                // the ContentChosenView casts below rely on.
                showType = DataViewFactory$DataItemShowType.CONTENT_CHOSEN.value();
            }

            view = DataViewFactory2.getInstance().getView(item.getDataType(), showType).createView(this.context);
        }

        // 更新view的显示内容
        int dataType = getItemViewType(position);
        // The no-choose row is shown checked exactly when no restaurant is chosen.
        if(dataType == DataViewFactory$DataItemDataType.NO_CHOOSE_REST.value()) {
            ((ContentChosenView)view).setContent(LocaleUtils.getString(R.string.activity_restaurantlist_nochoose), "", (chosenRestaurant==null), false);

        }  // 饭店列表对象
        else if(dataType == DataViewFactory$DataItemDataType.RESTAURANT_SUMMARY.value()) {
            if(item instanceof RestaurantSummary) {
                // 更新饭店view
                RestaurantSummary restaurantSummary = (RestaurantSummary)item;
                // Checked only when both ids are non-empty and equal; e.g. chosen id "A" and row
                // id "A" checks the row, while an empty id on either side leaves it unchecked.
                if(restaurantSummary != null) {
                    // 是否选中
                    boolean checked = (chosenRestaurant != null && !TextUtils.isEmpty(restaurantSummary.getmRestaurantId()) && !TextUtils.isEmpty(chosenRestaurant.getmRestaurantId())) ?
                             restaurantSummary.getmRestaurantId().equals(chosenRestaurant.getmRestaurantId()) : false;
                    ((ContentChosenView)view).setContent(restaurantSummary.getmName(), restaurantSummary.getmLocation(), checked, true);
                }
            }
        }  // 搜索结果提示
        else if(dataType == DataViewFactory$DataItemDataType.CHOSEN_SEARCH.value()) {
            if(view instanceof ContentSearchTipsView) {
                ((ContentSearchTipsView)view).bind(item);
            }
        }

        // 设置点击监听器
        view.setOnClickListener(new ItemClickListener(this, position));

        return view;
    }

    /**
     * 选择结果后退出的处理
     */
    final void finishWithChosenResult() {
        // When the context is not an Activity no result is set and the screen stays open.
        if (context instanceof Activity) {
            Intent intent = new Intent();
            // No choice is returned as an empty string under KEY_RESTAURANT_ID rather than as a
            // missing extra.
            intent.putExtra("KEY_RESTAURANT_ID", chosenRestaurant==null ? "" : chosenRestaurant.getmRestaurantId());
            ((Activity) context).setResult(Activity.RESULT_OK, intent);
            // The finish is posted 100 ms later on this thread's looper, so it runs after the
            // current click handling, including ItemClickListener's notifyDataSetChanged.
            Handler handler = new Handler();
            handler.postDelayed(new FinishActivityTask(this), 100);
        }
    }

    /**
     * 加载到饭店列表
     * @param restaurants 饭店列表
     * @param pageIndex 页索引
     * @param pageTotal 页总数
     * @param showLoadMore 是否显示‘加载下一页’
     */
    @Override
    public void onRestaurantsLoaded(List<RestaurantSummary> restaurants, int pageIndex, int pageTotal, boolean showLoadMore) {
        this.pageIndex = pageIndex;

        // 如果是第1页数据，则删除所有，然后添加
        if (pageIndex < 2) {
            // Page 1 (any index below 2) drops every row, including a loading or tips row, and
            // rebuilds the fixed rows before the results.
            items.clear();
            // 添加“不想选择饭店选项”
            if(showNoChooseItem) {
                items.add(0, noChooseItem);
            }
            // 已选择的饭店放到第二位
            if(chosenRestaurant != null) {
                items.add( chosenRestaurant);
            }
            // listener is inherited; page 1 reports a refresh end and later pages a load-more end,
            // each with whether more pages exist.
            listener.onRefreshStateChanged(showLoadMore);
        } else {
            listener.onLoadStateChanged(showLoadMore);
        }

        // 跳过已选择的饭店，避免重复显示
        if(chosenRestaurant != null) {
            // Results sharing the chosen restaurant's id and null entries are skipped; e.g. chosen
            // id "A" with results A, B, C adds only B and C.
            for(RestaurantSummary summary : restaurants) {
                if(summary != null && !summary.getmRestaurantId().equals(chosenRestaurant.getmRestaurantId())) {
                    items.add(summary);
                }
            }
        } else {
            items.addAll(restaurants);
        }


        // 通知总数已加载
        if(pageListener != null) {
            pageListener.onCountLoaded(pageTotal, true);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onError(String errMsg) {
        // 通知加载失败
        if(pageListener != null) {
            // On failure the rows and pageIndex are left unchanged, so the count sent is the
            // current row count, placeholders included, and a later reset requests the same page.
            pageListener.onCountLoaded((items==null)? 0 : items.size(), false);
        }
    }
}
