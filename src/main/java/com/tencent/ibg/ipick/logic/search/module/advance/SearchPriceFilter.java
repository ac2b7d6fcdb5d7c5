/*
 * Maps one price band from JSON: an id from "priceid", name, range text and integer minimum and
 * maximum. SearchAdvanceCondition also rebuilds one from an older SearchCondition by copying the
 * same four values when a price id exists.
 */
package com.tencent.ibg.ipick.logic.search.module.advance;

import com.tencent.ibg.common.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class SearchPriceFilter extends BaseTreeModule implements Serializable{

    private static final long serialVersionUID = -125373023509501063L;

    /**
     * The bounds are whole numbers and stay 0 until set, either from JSON or by
     * SearchAdvanceCondition.
     */
    private String mRangeDesc;
    private int mMinPrice;
    private int mMaxPrice;
    public SearchPriceFilter(){
    }

    public SearchPriceFilter(JSONObject jsonObject){
        setmId(JsonUtil.getString(jsonObject, "priceid"));
        setmName(JsonUtil.getString(jsonObject, "name"));
        setmRangeDesc(JsonUtil.getString(jsonObject, "rangedesc"));
        setmMinPrice(JsonUtil.getInt(jsonObject, "minprice"));
        setmMaxPrice(JsonUtil.getInt(jsonObject, "maxprice"));
    }

    public String getmRangeDesc() {
        return mRangeDesc;
    }

    public void setmRangeDesc(String mRangeDesc) {
        this.mRangeDesc = mRangeDesc;
    }

    public int getmMinPrice() {
        return mMinPrice;
    }

    public void setmMinPrice(int mMinPrice) {
        this.mMinPrice = mMinPrice;
    }

    public int getmMaxPrice() {
        return mMaxPrice;
    }

    public void setmMaxPrice(int mMaxPrice) {
        this.mMaxPrice = mMaxPrice;
    }
}
