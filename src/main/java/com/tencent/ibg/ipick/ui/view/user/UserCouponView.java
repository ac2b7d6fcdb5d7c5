/*
 * Shows one restaurant coupon as a list row: its picture, title, description, validity end and a
 * relative time. onFinishInflate looks up the child views, and bindItem stores a RestaurantCoupon
 * and fills them through updateView.
 */
package com.tencent.ibg.ipick.ui.view.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantCoupon;
import com.tencent.ibg.ipick.util.TimeFormatter;
import com.tencent.ibg.uilibrary.adapter.ItemData;
import com.tencent.ibg.uilibrary.adapter.ItemView;

public class UserCouponView extends RelativeLayout implements ItemView {

	protected NetworkImageView couponImage;
	protected TextView titleView;
	protected TextView descView;
	protected TextView timeView;
	protected TextView validityView;

	protected RestaurantCoupon coupon;

	public UserCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public UserCouponView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public UserCouponView(Context context) {
		super(context);

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		couponImage = (NetworkImageView) findViewById(R.id.coupon_image);
		titleView = (TextView) findViewById(R.id.coupon_title);
		descView = (TextView) findViewById(R.id.coupon_desc);
		validityView = (TextView) findViewById(R.id.coupon_validity);
		timeView = (TextView) findViewById(R.id.coupon_time);
	}

	@Override
	public void bindItem(ItemData item) {
		// Items that are not coupons are ignored and leave the row unchanged.
		if (item instanceof RestaurantCoupon) {
			coupon = (RestaurantCoupon) item;
			// Attached again on every bind, which replaces the listener set on the previous bind.
			setOnClickListener(clickListener);
			updateView();
		}
	}

	protected void updateView() {
		if (coupon != null) {
			// The time is shown relative to now.
			timeView.setText(TimeFormatter.getRelativeTime(coupon
					.getmTimeStamp()));
			couponImage.loadImage(coupon.getmCouponPicUrl());
			titleView.setText(coupon.getmTitle());
			descView.setText(coupon.getmDesc());
			// The validity end value is set as given, without the relative formatting used for
			// timeView.
			validityView.setText(coupon.getmValidityEnd());

		}
	}

	protected OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
		}
	};

}
