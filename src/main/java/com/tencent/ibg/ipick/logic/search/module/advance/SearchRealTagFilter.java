/*
 * Maps one real tag from JSON ("realtagid", name, icon). SearchAdvanceCondition keeps these in a
 * list that addOrRemoveTagFilter toggles.
 */
package com.tencent.ibg.ipick.logic.search.module.advance;

import com.tencent.ibg.common.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class SearchRealTagFilter extends BaseTreeModule implements Serializable{

    private static final long serialVersionUID = -3581983180684852133L;

    public SearchRealTagFilter(){
    }

    public SearchRealTagFilter(JSONObject jsonObject){
        setmId(JsonUtil.getString(jsonObject, "realtagid"));
        setmName(JsonUtil.getString(jsonObject, "name"));
        setmIcon(JsonUtil.getString(jsonObject, "icon"));
    }
}
