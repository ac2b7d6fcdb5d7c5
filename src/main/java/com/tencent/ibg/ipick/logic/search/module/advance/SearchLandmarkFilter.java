/*
 * Builds landmark filter nodes, either directly from an id and name or from JSON with
 * "landmarkid", name, show type, expanded flag and nested sub-landmarks. Each sub-landmark is
 * parsed recursively and linked to its parent node. SearchAdvanceCondition takes whole lists of
 * these from an older SearchCondition.
 */
package com.tencent.ibg.ipick.logic.search.module.advance;

import com.tencent.ibg.common.JsonUtil;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchLandmarkFilter extends BaseTreeModule implements Serializable{

    private static final long serialVersionUID = -112038317191131094L;

    public SearchLandmarkFilter(){
    }

    /**
     * Assigns the inherited fields directly instead of calling the setters, for a node made in
     * code rather than from JSON.
     */
    public SearchLandmarkFilter(String id,String name){
        mId = id;
        mName = name;
    }

    public SearchLandmarkFilter(JSONObject jsonObject){
        setmId(JsonUtil.getString(jsonObject, "landmarkid"));
        setmName(JsonUtil.getString(jsonObject, "name"));
        setmShowType(JsonUtil.getString(jsonObject, "showtype"));
        setExpanded(JsonUtil.getBoolean2(jsonObject, "expanded"));
        // A missing or null "sublist" leaves the node childless; each child gets this node as its
        // parent.
        if (!jsonObject.isNull("sublist")){
            JSONArray jsonSubList = JsonUtil.getJSONArray(jsonObject, "sublist");
            for (int i=0;i<jsonSubList.length();i++){
                SearchLandmarkFilter module = new SearchLandmarkFilter(JsonUtil.getJSONObject(jsonSubList, i));
                module.setmParentModule(this);
                this.mChildList.add(module);
            }
        }
    }

    /**
     * These overrides read and write the inherited mName field directly, whatever the base
     * accessors do.
     */
    @Override
    public String getmName() {
        return mName;
    }

    @Override
    public void setmName(String mName) {
        this.mName = mName;
    }
}
