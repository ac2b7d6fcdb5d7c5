/*
 * Plain holder for one sort option parsed from JSON, keeping the sortid and name values; it is
 * neither an ORMLite module nor Serializable.
 */
package com.tencent.ibg.ipick.logic.blog.database.module;

import com.tencent.ibg.common.JsonUtil;

import org.json.JSONObject;

public class SortInfo {
    protected String mSortId;
    protected String mSortName;


    public SortInfo(JSONObject json) {

        setmSortId(JsonUtil.getString(json, "sortid"));
        setmSortName(JsonUtil.getString(json, "name"));

    }


    public String getmSortId() {
        return mSortId;
    }

    public void setmSortId(String mSortId) {
        this.mSortId = mSortId;
    }

    public String getmSortName() {
        return mSortName;
    }

    public void setmSortName(String mSortName) {
        this.mSortName = mSortName;
    }
}
