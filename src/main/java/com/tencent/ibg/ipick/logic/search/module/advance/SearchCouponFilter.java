/*
 * Maps one coupon activity from JSON, taking its id from "activityid" plus name and icon.
 * SearchAdvanceCondition instead builds these from activity id strings, setting the id alone.
 */
package com.tencent.ibg.ipick.logic.search.module.advance;

import com.tencent.ibg.common.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class SearchCouponFilter extends BaseTreeModule implements Serializable{

    private static final long serialVersionUID = 723993257458917592L;

    public SearchCouponFilter(){
    }

    public SearchCouponFilter(JSONObject jsonObject){
        setmId(JsonUtil.getString(jsonObject, "activityid"));
        setmName(JsonUtil.getString(jsonObject, "name"));
        setmIcon(JsonUtil.getString(jsonObject, "icon"));
    }
}
