/*
 * Feeds a data-view list with a user's coupons as cached by the user logic manager. The
 * constructor and each successful load read the cached list, reload asks for the first batch, and
 * reset asks for the batch after the last cached coupon. Load outcomes come back through the
 * TimeEventCallback methods: success re-reads the cache and redraws, and both success and failure
 * notify the base listener and report a count to an optional CouponCountListener.
 */
package com.tencent.ibg.ipick.ui.activity.user;

import android.content.Context;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantCoupon;
import com.tencent.ibg.ipick.logic.user.callbacks.TimeEventCallback;
import com.tencent.ibg.ipick.ui.activity.base.BaseDataViewListAdapter;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

/**
 * 优惠数据适配器
 *
 *
 */
public class CouponListAdapter extends BaseDataViewListAdapter implements TimeEventCallback {

    protected ModuleList modules;
    protected CouponCountListener countListener;
    protected String userId;

    protected CouponListAdapter(Context context, String userId) {
        super(context);
        this.userId = userId;
        modules = LogicManagerProvider.getUserLogicManager().getCoupons(userId);
    }

    @Override
    public void reload() {
        TimeListParam param = new TimeListParam(0, 10);

        LogicManagerProvider.getUserLogicManager().loadCoupons(userId, param, this);
    }

    @Override
    public void reset() {
        // Does nothing when no coupons are cached, because the next request is anchored on the
        // last cached coupon's id and timestamp.
        if (modules != null && modules.size() != 0) {
            RestaurantCoupon rc = (RestaurantCoupon)modules.get(modules.size() - 1);
            TimeListParam param = new TimeListParam(-1, 10, rc.getmCouponId(),
                rc.getmTimeStamp());

            LogicManagerProvider.getUserLogicManager().loadCoupons(userId, param, this);
        }
    }

    @Override
    public int getCount() {
        return modules == null ? 0 : modules.size();
    }

    @Override
    protected DataViewItem fetchDataItem(int position) {
        return modules != null ? (DataViewItem)modules.get(position) : null;
    }

    public void setListener(CouponCountListener listener) {
        countListener = listener;
    }

    @Override
    public void onCouponsLoaded(int count) {
        listener.onLoadMore();

        // Rows are not appended here; the whole list is read again from the logic manager, so the
        // adapter shows whatever the cache now holds.
        modules = LogicManagerProvider.getUserLogicManager().getCoupons(userId);
        notifyDataSetChanged();

        if (countListener != null) {
            // Passes the count from the load through unchanged, flagged true.
            countListener.onCountLoaded(count, true);
        }
    }

    @Override
    public void onLoadFailed() {
        // When a load fails, this reports the cached size (0 if none) flagged false.
        listener.onLoadMore();

        if (countListener != null) {
            if (modules != null) {
                countListener.onCountLoaded(modules.size(), false);
            } else {
                countListener.onCountLoaded(0, false);
            }
        }
    }
}
