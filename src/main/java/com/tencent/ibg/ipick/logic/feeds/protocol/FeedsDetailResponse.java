/*
 * Parses the feed-detail reply into a feeds model through FeedsInfoFactory.createFeedsModule. A
 * null data object returns early and leaves mFeedsInfo null, so callers of getmFeedsInfo must
 * check for it.
 */
package com.tencent.ibg.ipick.logic.feeds.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsInfoFactory;

import org.json.JSONObject;

/*
 * feeds详情
 */
public class FeedsDetailResponse extends BaseAppResponse {

    protected BaseFeedsInfo mFeedsInfo;

    @Override
    protected void parseJsonData(JSONObject jsonData) {

        if (jsonData == null) {
            return;
        }

        mFeedsInfo = FeedsInfoFactory.createFeedsModule(jsonData);
    }

    public BaseFeedsInfo getmFeedsInfo() {
        return mFeedsInfo;
    }

    public void setmFeedsInfo(BaseFeedsInfo mFeedsInfo) {
        this.mFeedsInfo = mFeedsInfo;
    }
}
