/*
 * Reads the whole data object of a like response as one feed and lets FeedsInfoFactory choose its
 * concrete type.
 */
package com.tencent.ibg.ipick.logic.feeds.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsInfoFactory;

import org.json.JSONObject;

public class LikeFeedsResponse extends BaseAppResponse{

    protected BaseFeedsInfo mFeedsInfo;

    /**
     * A null object leaves mFeedsInfo unchanged, and on a fresh response that means null, so
     * callers must check before use.
     */
    @Override
    protected void parseJsonData(JSONObject jsonObject) {
        if (jsonObject != null) {
            mFeedsInfo = FeedsInfoFactory.createFeedsModule(jsonObject);
        }
    }

    public BaseFeedsInfo getmFeedsInfo() {
        return mFeedsInfo;
    }

    public void setmFeedsInfo(BaseFeedsInfo mFeedsInfo) {
        this.mFeedsInfo = mFeedsInfo;
    }
}
