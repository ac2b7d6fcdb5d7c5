/*
 * Holds the "ratio" number from a picture grid's "display" object; with a null object the ratio
 * stays at its default of 0.0.
 */
package com.tencent.ibg.ipick.logic.recommend.database.module;

import com.tencent.ibg.common.JsonUtil;

import org.json.JSONObject;

public class RecommendPictureGrid$DisplayInfo {
    final RecommendPictureGrid owner;
    private double mRatio;

    public RecommendPictureGrid$DisplayInfo(RecommendPictureGrid owner , JSONObject displayInfoJson){
        this.owner = owner;
        if(displayInfoJson != null){
            setmRatio(JsonUtil.getDouble(displayInfoJson, "ratio"));
        }
    }

    public double getmRatio() {
        return mRatio;
    }

    public void setmRatio(double mRatio) {
        this.mRatio = mRatio;
    }
}
