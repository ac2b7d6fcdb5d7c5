/*
 * Reads the firsttime flag from the reply data into mIsFirstRate for the caller.
 */
package com.tencent.ibg.ipick.logic.restaurant.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;

import org.json.JSONObject;

public class RateRestaurantResponse extends BaseAppResponse {

    protected boolean mIsFirstRate;

    @Override
    protected void parseJsonData(JSONObject jsonDataObject) {
        // The flag is set on every parse and replaces the default false.
        setmIsFirstRate(JsonUtil.getBoolean2(jsonDataObject, "firsttime"));
    }

    public boolean ismIsFirstRate() {
        return mIsFirstRate;
    }

    public void setmIsFirstRate(boolean mIsFirstRate) {
        this.mIsFirstRate = mIsFirstRate;
    }

}
