/*
 * Holds one restaurant coupon that is built from a server JSON object, stored through ORMLite
 * columns and shown as a RESTAURANT_COUPON list row. The JSON constructor maps keys whose names
 * differ onto the columns, reads the validity period from a nested object and collects the linked
 * restaurant ids into a list. Only the annotated fields are persisted, so the restaurant id list
 * exists only on instances parsed from JSON or filled through its setter.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.module;

import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.logic.restaurant.database.daomanager.impl.RestaurantCouponDaoManagerImpl;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RestaurantCoupon extends BaseAppModule implements DataViewItem {
	
	/**
	 * The coupon_id JSON value lands in this id column, which modulePK also returns as the key.
	 */
	@DatabaseField(columnName = "id")
	protected String mCouponId;
	
	@DatabaseField(columnName = "title")
	protected String mTitle;
	
	@DatabaseField(columnName = "validity_start")
	protected String mValidityStart;
	
	@DatabaseField(columnName = "validity_end")
	protected String mValidityEnd;
	
	@DatabaseField(columnName = "coupon_pic_url")
	protected String mCouponPicUrl;
	
	@DatabaseField(columnName = "desc")
	protected String mDesc;
	
	@DatabaseField(columnName = "web_url")
	protected String mWebUrl;
	
	@DatabaseField(columnName = "timestamp")
	protected long mTimeStamp;
	
	/**
	 * This list has no DatabaseField annotation, so it is not written to the table and is null on
	 * a coupon read back from it.
	 */
	protected List<String> mRestaurantIdList;
	 
	/**
	 * Used when rows are loaded; every field keeps its default until ORMLite fills the columns.
	 */
	public RestaurantCoupon() {
		super();
	}
	
	/**
	 * JSON keys differ from the column names here: coupon_picurl goes to coupon_pic_url and weburl
	 * goes to web_url.
	 */
	public RestaurantCoupon(JSONObject jsonCouponItem) {
		setmCouponId(JsonUtil.getString(jsonCouponItem, "coupon_id"));
		setmCouponPicUrl(JsonUtil.getString(jsonCouponItem, "coupon_picurl"));
		setmDesc(JsonUtil.getString(jsonCouponItem, "desc"));
		setmTitle(JsonUtil.getString(jsonCouponItem, "title"));
		setmWebUrl(JsonUtil.getString(jsonCouponItem, "weburl"));
		setmTimeStamp(JsonUtil.getLong(jsonCouponItem, "timestamp"));
		
		JSONObject jsonObjectValidity = JsonUtil.getJSONObject(jsonCouponItem, "validity_period");
		// Without a validity_period object, both validity strings stay null rather than empty.
		if (jsonObjectValidity != null) {
			setmValidityStart(JsonUtil.getString(jsonObjectValidity, "start"));
			setmValidityEnd(JsonUtil.getString(jsonObjectValidity, "end"));
		}
		JSONArray jsonArraySaloonId = JsonUtil.getJSONArray(jsonCouponItem, "restaurant");
		// The list is created only when a restaurant array exists, so a missing array leaves it
		// null and an empty array gives an empty list; for example ["r1","r2"] yields a
		// two-element list in the same order.
		if (null != jsonArraySaloonId) {
			mRestaurantIdList = new ArrayList<String>();
			String item;
			for (int i = 0; i< jsonArraySaloonId.length(); i++) {
				item = JsonUtil.getString(jsonArraySaloonId, i);
				mRestaurantIdList.add(item);
			}
		}

	}

	@Override
	public String modulePK() {
		return mCouponId;
	}

	@Override
	public Class<?> daoManagerClass() {
		return RestaurantCouponDaoManagerImpl.class;
	}
	
	public String getmCouponId() {
		return mCouponId;
	}
	

	public void setmCouponId(String mCouponId) {
		this.mCouponId = mCouponId;
	}
	

	public String getmTitle() {
		return mTitle;
	}
	

	public void setmTitle(String mTitle) {
		this.mTitle = mTitle;
	}
	

	public String getmValidityStart() {
		return mValidityStart;
	}
	

	public void setmValidityStart(String mValidityStart) {
		this.mValidityStart = mValidityStart;
	}
	

	public String getmValidityEnd() {
		return mValidityEnd;
	}
	

	public void setmValidityEnd(String mValidityEnd) {
		this.mValidityEnd = mValidityEnd;
	}
	

	public String getmCouponPicUrl() {
		return mCouponPicUrl;
	}
	

	public void setmCouponPicUrl(String mCouponPicUrl) {
		this.mCouponPicUrl = mCouponPicUrl;
	}
	

	public String getmDesc() {
		return mDesc;
	}
	

	public void setmDesc(String mDesc) {
		this.mDesc = mDesc;
	}
	

	public List<String> getmRestaurantIdList() {
		return mRestaurantIdList;
	}
	

	public void setmRestaurantIdList(List<String> mRestaurantIdList) {
		this.mRestaurantIdList = mRestaurantIdList;
	}
	

	public String getmWebUrl() {
		return mWebUrl;
	}
	

	public void setmWebUrl(String mWebUrl) {
		this.mWebUrl = mWebUrl;
	}

	@Override
	public int getDataType() {
		return DataViewFactory$DataItemDataType.RESTAURANT_COUPON.value();
	}

	@Override
	public int getShowType() {
		return DataViewFactory$DataItemShowType.DEFAULT.value();
	}

	public long getmTimeStamp() {
		return mTimeStamp;
	}

	public void setmTimeStamp(long mTimeStamp) {
		this.mTimeStamp = mTimeStamp;
	}
	
}
