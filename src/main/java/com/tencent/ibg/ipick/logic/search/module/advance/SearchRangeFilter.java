/*
 * Maps one distance range from JSON ("rangeid", name, icon) along with an integer nearby flag and
 * an integer range. SearchAdvanceCondition fills the same values from an older SearchCondition
 * when it has a range id.
 */
package com.tencent.ibg.ipick.logic.search.module.advance;

import com.tencent.ibg.common.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class SearchRangeFilter extends BaseTreeModule implements Serializable {

    private static final long serialVersionUID = 286117414732928209L;

    /**
     * Kept and returned by isSearchNearby as an int, not a boolean; both fields default to 0 and
     * are stored as given.
     */
    private int mIsSearchNearby = 0;
    private int mRange = 0;

    public SearchRangeFilter(){
    }

    public SearchRangeFilter(JSONObject jsonObject){
        setmId(JsonUtil.getString(jsonObject, "rangeid"));
        setmName(JsonUtil.getString(jsonObject, "name"));
        setmIcon(JsonUtil.getString(jsonObject, "icon"));
        setIsSearchNearby(JsonUtil.getInt(jsonObject, "issearchnearby"));
        setmRange(JsonUtil.getInt(jsonObject, "range"));
    }

    public int isSearchNearby() {
        return mIsSearchNearby;
    }

    public void setIsSearchNearby(int mIsSearchNearby) {
        this.mIsSearchNearby = mIsSearchNearby;
    }

    public int getmRange() {
        return mRange;
    }

    public void setmRange(int mRange) {
        this.mRange = mRange;
    }
}
