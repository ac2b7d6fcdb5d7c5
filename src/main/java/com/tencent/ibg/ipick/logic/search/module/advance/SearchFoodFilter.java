/*
 * Maps one food option from JSON ("foodid", name, icon) into a childless filter. The empty
 * constructor is used when SearchAdvanceCondition rebuilds foods from an id list.
 */
package com.tencent.ibg.ipick.logic.search.module.advance;

import com.tencent.ibg.common.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class SearchFoodFilter extends BaseTreeModule implements Serializable{

    private static final long serialVersionUID = 723993257458917592L;

    public SearchFoodFilter(){
    }

    public SearchFoodFilter(JSONObject jsonObject){
        setmId(JsonUtil.getString(jsonObject, "foodid"));
        setmName(JsonUtil.getString(jsonObject, "name"));
        setmIcon(JsonUtil.getString(jsonObject, "icon"));
    }
}
