/*
 * Builds an area filter node from a JSON object: it reads the id, name, issum and expanded flags
 * and show type, then recurses into sub-areas. The no-argument constructor serves
 * SearchAdvanceCondition, which sets only an id.
 */
package com.tencent.ibg.ipick.logic.search.module.advance;

import com.tencent.ibg.common.JsonUtil;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchAreaFilter extends BaseTreeModule implements Serializable{

    private static final long serialVersionUID = 446034024388499125L;

    public SearchAreaFilter(){
    }

    public SearchAreaFilter(JSONObject jsonObject){
        setmId(JsonUtil.getString(jsonObject, "areaid"));
        setmName(JsonUtil.getString(jsonObject, "name"));
        setmIsAll(JsonUtil.getBoolean2(jsonObject, "issum"));
        setExpanded(JsonUtil.getBoolean2(jsonObject, "expanded"));
        setmShowType(JsonUtil.getString(jsonObject, "showtype"));

        // isNull is true for a missing key and for JSON null alike, so either leaves the node
        // childless; each child is parsed by this constructor and linked back as its parent.
        if (!jsonObject.isNull("sublist")){
            JSONArray jsonSubList = JsonUtil.getJSONArray(jsonObject, "sublist");
            for (int i=0;i<jsonSubList.length();i++){
                SearchAreaFilter module = new SearchAreaFilter(JsonUtil.getJSONObject(jsonSubList, i));
                module.setmParentModule(this);
                this.mChildList.add(module);
            }
        }
    }


}
