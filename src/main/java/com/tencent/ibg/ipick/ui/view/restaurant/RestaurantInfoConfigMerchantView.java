/*
 * Shows a restaurant's merchant coupons: a title and one row per coupon, each with an optional
 * icon, a title and a text. bind stores the item as config and calls updateView, which rebuilds
 * both the rows and couponInfoMap from the coupon list. Each row's view id and its map key are
 * both its list index. All rows share one MerchantClickListener that holds this view.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantInfoConfigMerchant;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RestaurantInfoConfigMerchantView extends RelativeLayout
        implements DataViewBinder {

    protected TextView titleView;
    protected Context context;
    protected RestaurantInfoConfigMerchant config;
    protected LinearLayout couponContainer;
    /**
     * Maps a row index to the coupon shown in that row. It is null until the first updateView with
     * a config and is replaced on every rebuild.
     */
    Map<Integer, RestaurantInfoConfigMerchant.ShopCouponInfo> couponInfoMap;

    public RestaurantInfoConfigMerchantView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public RestaurantInfoConfigMerchantView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RestaurantInfoConfigMerchantView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.restaurant_info_item_title);
        couponContainer = (LinearLayout) findViewById(R.id.restaurant_info_coupon_container);
    }

    @Override
    public void bind(DataViewItem item) {
        if (item instanceof RestaurantInfoConfigMerchant) {
            config = (RestaurantInfoConfigMerchant) item;
            updateView();

        }
    }

    protected void updateView() {
        if (config != null) {
            titleView.setText(config.getmTitle());
            List<RestaurantInfoConfigMerchant.ShopCouponInfo> couponInfoList = config.getmShopCouponInfoList();
            // With a null or empty list, addCoupons is not called, and the map and the container
            // are emptied instead.
            if (couponInfoList != null && couponInfoList.size() > 0) {
                addCoupons(couponInfoList);
            } else {
                couponInfoMap = new HashMap<>();
                couponContainer.removeAllViews();
            }
        }
    }

    private void addCoupons(List<RestaurantInfoConfigMerchant.ShopCouponInfo> couponInfoList) {
        // A fresh map and a cleared container ensure that no row or entry from an earlier bind
        // survives. For example, going from three coupons to one leaves only key 0.
        couponInfoMap = new HashMap<>();
        couponContainer.removeAllViews();
        for (int i = 0; i < couponInfoList.size(); i++) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.view_restaurant_info_coupon_item, null);
            NetworkImageView couponIconView = (NetworkImageView) itemView.findViewById(R.id.restaurant_info_coupon_item_icon);
            TextView couponTitleView = (TextView) itemView.findViewById(R.id.restaurant_info_coupon_item_title);
            TextView couponSubTitleView = (TextView) itemView.findViewById(R.id.restaurant_info_coupon_item_subtitle);
            RestaurantInfoConfigMerchant.ShopCouponInfo couponInfo = couponInfoList.get(i);
            // An empty icon URL hides the icon view; otherwise the icon view is shown and loaded
            // from that URL.
            if (!StringUtil.isEmpty(couponInfo.getIconurl())) {
                couponIconView.setVisibility(View.VISIBLE);
                couponIconView.loadImage(couponInfo.getIconurl());
            } else {
                couponIconView.setVisibility(GONE);
            }
            couponTitleView.setText(couponInfo.getTitle());
            couponSubTitleView.setText(couponInfo.getText());
            // The id and the map key use the same index, so the third coupon gets id 2 and map
            // entry 2. These ids are small integers starting at 0 and are unique only within this
            // container.
            itemView.setId(i);
            couponInfoMap.put(i, couponInfo);
            itemView.setOnClickListener(clickListener);
            couponContainer.addView(itemView);
        }
    }

    // region -- onClick listener --
    private OnClickListener clickListener = new MerchantClickListener(this);
    // endregion
}
