/*
 * Coupon tab adapter for a restaurant that shows the cached coupon list below a header. reload
 * asks the restaurant logic manager for coupons, which reports back through onPageChanged; that
 * re-reads the cache, notifies the list listener and redraws. A failed coupon request changes
 * nothing, and until a list is cached the tab has no rows.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant.adapter;

import android.content.Context;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.PageChangeListener;
import com.tencent.ibg.ipick.ui.widget.scrolltabviewpager.HeaderListAdapter;
import com.tencent.ibg.ipick.util.Dimens;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class RestaurantListTab extends HeaderListAdapter implements PageChangeListener {
    protected ModuleList items = null;

    protected String restId = null;

    public RestaurantListTab(Context context, String restId) {
        super(context);
        this.restId = restId;
        items = LogicManagerProvider.getRestaurantLogicManager().getCouponList(this.restId);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getHeaderHeight() {
        return Dimens.padding;
    }

    @Override
    protected DataViewItem fetchDataItem(int position) {
        // Returns null with no cached list; positions go to the list unchanged.
        return items==null ? null : (DataViewItem)items.get(position);
    }

    @Override
    public void reload() {
        LogicManagerProvider.getRestaurantLogicManager().requestCoupons(this.restId, this);
    }

    @Override
    public void reset() {
    }

    @Override
    public void onPageChanged(int count) {
        // Re-reads the whole cached list; the coupon count is not used.
        this.items = LogicManagerProvider.getRestaurantLogicManager().getCouponList(this.restId);
        listener.onRefresh();
        notifyDataSetChanged();
    }

    @Override
    public void onCouponsFailed() {
    }
}
