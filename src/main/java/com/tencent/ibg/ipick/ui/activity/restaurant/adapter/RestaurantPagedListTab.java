/*
 * Blog tab adapter for a restaurant that shows the cached blog list below a header and loads it 10
 * per page. reload fetches page 1 and refreshes the restaurant detail without a listener; reset
 * fetches the page after the last one reported. Each completed load returns through onRefreshDone,
 * which records the page, tells the list whether more exist and re-reads the cache.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant.adapter;

import android.content.Context;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.PageListParam;
import com.tencent.ibg.ipick.logic.blog.callback.RefreshCallback;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.DetailListener;
import com.tencent.ibg.ipick.ui.widget.scrolltabviewpager.HeaderListAdapter;
import com.tencent.ibg.ipick.util.Dimens;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class RestaurantPagedListTab extends HeaderListAdapter implements RefreshCallback {
    private String restId = null;
    private ModuleList modules = null;
    /**
     * Last page reported by onRefreshDone; starts at 1 to match reload's first page.
     */
    private int page = 1;

    public RestaurantPagedListTab(Context context, String restId) {
        super(context);
        this.restId = restId;
        modules = LogicManagerProvider.getBlogLogicManager().getBlogs(this.restId);
    }

    @Override
    public int getItemCount() {
        return modules == null ? 0 : modules.size();
    }

    @Override
    public int getHeaderHeight() {
        return Dimens.padding;
    }

    @Override
    protected DataViewItem fetchDataItem(int position) {
        if (modules != null) {
            return (DataViewItem) modules.get(position);
        }
        return null;
    }

    @Override
    public void reload() {
        PageListParam params = new PageListParam(1, 10);
        LogicManagerProvider.getBlogLogicManager().loadBlogs(restId, params, this);
        LogicManagerProvider.getRestaurantLogicManager().requestRestaurantDetail(restId, (DetailListener) null);
    }

    @Override
    public void reset() {
        // After onRefreshDone reports page 2, reset asks for page 3; nothing is requested until a
        // cached list exists.
        if (modules != null) {
            PageListParam params = new PageListParam(page+1, 10);
            LogicManagerProvider.getBlogLogicManager().loadBlogs(restId, params, this);
        }
    }

    @Override
    public void onRefreshDone(Boolean next, int page) {
        // The page comes from the callback rather than from reset's request, so the next reset
        // continues from the page the logic manager reports.
        this.page = page;
        listener.onRefreshStateChanged(next);
        modules = LogicManagerProvider.getBlogLogicManager().getBlogs(this.restId);
        notifyDataSetChanged();
    }

    @Override
    public void onRefreshFailed() {
    }
}
