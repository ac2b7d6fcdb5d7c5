/*
 * An info cell for a banner picture that holds a picture URL, a ratio and an action string, read
 * after the base type and title; it reports the RESTAURANT_INFO_CONFIG_BANNER data type and takes
 * its show type, REST_INFO_CELL, from RestaurantInfoConfig.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import org.json.JSONObject;

/**
 * function: restaurant info banner config
 */
public class RestaurantInfoConfigBanner extends RestaurantInfoConfig implements DataViewItem {
    protected String mPicurl;
    /**
     * A double read with JsonUtil.getDouble from the ratio key; the no-argument constructor leaves
     * it at 0.0.
     */
    protected double mRatio;
    /**
     * Kept as the raw action string from JSON; nothing in this class interprets it.
     */
    protected String mAction;

    public RestaurantInfoConfigBanner() {

    }

    public RestaurantInfoConfigBanner(JSONObject jsonObject) {
        super(jsonObject);
        setmPicurl(JsonUtil.getString(jsonObject, "picurl"));
        setmRatio(JsonUtil.getDouble(jsonObject, "ratio"));
        setmAction(JsonUtil.getString(jsonObject, "action"));
    }

    //***********************************************get&&set***********************************************
    public String getmPicurl() {
        return mPicurl;
    }

    public void setmPicurl(String mPicurl) {
        this.mPicurl = mPicurl;
    }

    public double getmRatio() {
        return mRatio;
    }

    public void setmRatio(double mRatio) {
        this.mRatio = mRatio;
    }

    public String getmAction() {
        return mAction;
    }

    public void setmAction(String mAction) {
        this.mAction = mAction;
    }

    //************************************************DataViewItem的内容************************************************
    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.RESTAURANT_INFO_CONFIG_BANNER.value();
    }

    @Override
    public int getShowType() {
        // Defers to the base class, so a change there applies to banners as well.
        return super.getShowType();
    }
}
