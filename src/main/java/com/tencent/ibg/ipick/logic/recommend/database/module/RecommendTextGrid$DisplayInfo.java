/*
 * Holds the integer "column" value from a text grid's "display" object; with a null object the
 * column stays at its default of 0.
 */
package com.tencent.ibg.ipick.logic.recommend.database.module;

import com.tencent.ibg.common.JsonUtil;

import org.json.JSONObject;

public class RecommendTextGrid$DisplayInfo {
    final RecommendTextGrid owner;
    private int mColumn;

    public RecommendTextGrid$DisplayInfo(RecommendTextGrid owner , JSONObject displayInfoJson){
        this.owner = owner;
        if(displayInfoJson != null){
            setmColumn(JsonUtil.getInt(displayInfoJson, "column"));
        }
    }

    public int getmColumn() {
        return mColumn;
    }

    public void setmColumn(int mColumn) {
        this.mColumn = mColumn;
    }
}
