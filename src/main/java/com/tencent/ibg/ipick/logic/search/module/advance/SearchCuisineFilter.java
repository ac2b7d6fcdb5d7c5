/*
 * Builds a cuisine filter node from JSON: it reads the id from "cuisineid", the name, issum and
 * expanded flags and show type, then recurses into sub-cuisines. The empty constructor serves
 * SearchAdvanceCondition's id-only seeding.
 */
package com.tencent.ibg.ipick.logic.search.module.advance;

import com.tencent.ibg.common.JsonUtil;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchCuisineFilter extends BaseTreeModule implements Serializable{

    private static final long serialVersionUID = -6581816530158980289L;

    public SearchCuisineFilter(){
    }

    public SearchCuisineFilter(JSONObject jsonObject){
        setmId(JsonUtil.getString(jsonObject, "cuisineid"));
        setmName(JsonUtil.getString(jsonObject, "name"));
        setmIsAll(JsonUtil.getBoolean2(jsonObject, "issum"));
        setmShowType(JsonUtil.getString(jsonObject, "showtype"));
        setExpanded(JsonUtil.getBoolean2(jsonObject, "expanded"));
        // A missing or null "sublist" leaves no children; otherwise each entry is parsed by this
        // same constructor, given this node as parent and appended, so nesting depth follows the
        // JSON.
        if (!jsonObject.isNull("sublist")){
            JSONArray jsonSubList = JsonUtil.getJSONArray(jsonObject, "sublist");
            for (int i=0;i<jsonSubList.length();i++){
                SearchCuisineFilter module = new SearchCuisineFilter(JsonUtil.getJSONObject(jsonSubList, i));
                module.setmParentModule(this);
                this.mChildList.add(module);
            }
        }
    }


}
