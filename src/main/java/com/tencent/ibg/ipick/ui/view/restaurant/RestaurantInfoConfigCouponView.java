/*
 * Shows a titled list of restaurant coupons bound from a RestaurantInfoConfigCoupon, each coupon
 * view built by DataViewFactory2 with the DEFAULT show type. Each coupon view gets its list index
 * as its view id, and couponViews maps that same index to the coupon, so a view's id identifies
 * its coupon. An optional "more" button sharing the same click listener ends the list.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantCoupon;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantInfoConfigCoupon;
import com.tencent.ibg.uilibrary.dataview.DataView;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewFactory2;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RestaurantInfoConfigCouponView extends RelativeLayout implements DataViewBinder {

    protected TextView titleView;
    protected LinearLayout couponContainer;
    protected RestaurantInfoConfigCoupon couponConfig;
	/**
	 * Held as a field because addCouponViews reads the list set by the last refreshView instead of
	 * taking a parameter.
	 */
	List<RestaurantCoupon> coupons;
	/**
	 * Rebuilt on every addCouponViews call; key i is both the child's view id and its index in
	 * coupons.
	 */
	Map<Integer, RestaurantCoupon> couponViews;
	protected Context context;
    public RestaurantInfoConfigCouponView(Context context, AttributeSet attrs,
        int defStyle) {
        super(context, attrs, defStyle);
		this.context = context;
    }

    public RestaurantInfoConfigCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
		this.context = context;
    }

    public RestaurantInfoConfigCouponView(Context context) {
        super(context);
		this.context = context;
    }

    @Override
    protected void onFinishInflate(){
        super.onFinishInflate();
        titleView     = (TextView)findViewById(R.id.title_view);
        couponContainer     = (LinearLayout)findViewById(R.id.coupon_container);
    }

    @Override
    public void bind(DataViewItem dataViewItem) {
        if (dataViewItem instanceof RestaurantInfoConfigCoupon) {
            this.couponConfig = (RestaurantInfoConfigCoupon) dataViewItem;
            refreshView();
        }
    }


    protected void refreshView(){
        if (this.couponConfig != null) {
			titleView.setText(this.couponConfig.getmTitle());
            coupons = this.couponConfig.getRestaurantCouponList();
            // With a null or empty list, addCouponViews is skipped, so the container, couponViews
            // and any "more" button from an earlier bind stay as they were.
            if (coupons != null && coupons.size() > 0) {
				addCouponViews();
            }
		}
	}


	protected void addCouponViews() {
		couponContainer.removeAllViews();
		couponViews = new HashMap<Integer, RestaurantCoupon>();
		for (int i = 0; i < coupons.size(); i++ ) {
			DataViewItem dataViewItem = coupons.get(i);
			DataView dataView = DataViewFactory2.getInstance().getView(dataViewItem.getDataType(), DataViewFactory$DataItemShowType.DEFAULT.value());
			View dataViewItemView = dataView.createView(context);
			((DataViewBinder) dataViewItemView).bind(dataViewItem);
			// Ids run 0, 1, 2… in list order; the "more" button gets no id here.
			dataViewItemView.setId(i);
			couponViews.put(i, coupons.get(i));
			dataViewItemView.setOnClickListener(clickListener);
			couponContainer.addView(dataViewItemView);
		}


		if (this.couponConfig.ismHasMore()) {
			// The button is added only inside this method, so no "more" button appears while the
			// coupon list is empty. Its label is left as inflated.
			View buttonView = LayoutInflater.from(context).inflate(R.layout.rest_detail_morecomment_fragment, null);
			
			buttonView.setOnClickListener(clickListener);
			
			couponContainer.addView(buttonView);
		}
	}
    
    private OnClickListener clickListener = new CouponClickListener(this);	    
}
