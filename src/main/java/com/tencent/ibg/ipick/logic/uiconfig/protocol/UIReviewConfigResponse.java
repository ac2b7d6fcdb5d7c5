/*
 * Parses the review configuration reply. The whole top-level object, not a nested key, goes to
 * UIReviewConfig, and the "timestamp" field is read separately into mTimestamp. The setters let
 * callers replace either value after parsing.
 */
package com.tencent.ibg.ipick.logic.uiconfig.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.uiconfig.module.UIReviewConfig;

import org.json.JSONObject;

public class UIReviewConfigResponse extends BaseAppResponse {

    UIReviewConfig reviewConfig;
    long mTimestamp;

    @Override
    protected void parseJsonData(JSONObject jsonObj) {
            reviewConfig = new UIReviewConfig(jsonObj);

        mTimestamp = JsonUtil.getLong(jsonObj, "timestamp");
    }

    public long getmTimestamp() {
        return mTimestamp;
    }

    public void setmTimestamp(long mTimestamp) {
        this.mTimestamp = mTimestamp;
    }

    public UIReviewConfig getReviewConfig() {
        return reviewConfig;
    }

    public void setReviewConfig(UIReviewConfig reviewConfig) {
        this.reviewConfig = reviewConfig;
    }
}
