/*
 * Shows one restaurant coupon row. Child views are looked up once inflation finishes. bind()
 * accepts only a RestaurantCoupon, attaches the shared click listener, then fills the image,
 * title, description and validity-end text.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantCoupon;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

/**
 * 餐厅团购详情View
 *
 */
public class RestaurantCouponView extends RelativeLayout implements DataViewBinder {
    protected NetworkImageView couponImageView;
    protected TextView titleView;
    protected TextView descriptionView;
    protected TextView validityView;
    /**
     * Set by bind; bindCoupon returns early while it is null.
     */
    protected RestaurantCoupon coupon;

    public RestaurantCouponView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RestaurantCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        couponImageView = (NetworkImageView) findViewById(R.id.restaurant_coupon_img);
        titleView = (TextView) findViewById(R.id.restaurant_coupon_title);
        descriptionView = (TextView) findViewById(R.id.restaurant_coupon_desc);
        validityView = (TextView) findViewById(R.id.reataurant_coupon_validity);
    }

    public RestaurantCouponView(Context context) {
        super(context);
    }

    @Override
    public void bind(DataViewItem item) {
        if (item instanceof RestaurantCoupon) {
            this.coupon = (RestaurantCoupon) item;
            // The listener is attached only when a coupon is bound, so a view that never binds one
            // has no click handling from here.
            this.setOnClickListener(clickListener);
            bindCoupon();
        }
    }

    /**
     * A field initializer runs during construction, before onFinishInflate and any bind, so one
     * listener instance holding this view serves every rebind.
     */
    protected OnClickListener clickListener = new CouponClickListener2(this);

    protected void bindCoupon() {
        if (coupon != null) {
            // The image loads straight from the coupon URL with no size variant, and the validity
            // line shows only the end value as given.
            couponImageView.loadImage(coupon.getmCouponPicUrl());
            titleView.setText(coupon.getmTitle());
            descriptionView.setText(coupon.getmDesc());
            validityView.setText(coupon.getmValidityEnd());
        }
    }
}
