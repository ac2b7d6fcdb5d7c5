/*
 * Maps one highlight tag from JSON ("tagid", name, icon). SearchAdvanceCondition seeds these from
 * extend-tag ids and toggles them with addOrRemoveHighlightFilter.
 */
package com.tencent.ibg.ipick.logic.search.module.advance;

import com.tencent.ibg.common.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class SearchHighlightFilter extends BaseTreeModule implements Serializable{


    private static final long serialVersionUID = -3581983180684852133L;

    public SearchHighlightFilter(){
    }

    public SearchHighlightFilter(JSONObject jsonObject){
        setmId(JsonUtil.getString(jsonObject, "tagid"));
        setmName(JsonUtil.getString(jsonObject, "name"));
        setmIcon(JsonUtil.getString(jsonObject, "icon"));
    }
}
