/*
 * Turns the posted review returned in the reply data into a feed item through FeedsInfoFactory and
 * keeps it for the caller.
 */
package com.tencent.ibg.ipick.logic.restaurant.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsInfoFactory;

import org.json.JSONObject;

public class PostFeedsResponse extends BaseAppResponse{

	BaseFeedsInfo mReviewFeedsInfo;


    @Override
    protected void parseJsonData(JSONObject jsonDataObject) {
        // Null data leaves the field unchanged. Otherwise the factory's result is assigned even
        // when it is null, which overwrites any earlier value.
        if (jsonDataObject != null) {
            BaseFeedsInfo reviewFeedsInfo = FeedsInfoFactory.createFeedsModule(jsonDataObject);
            mReviewFeedsInfo = reviewFeedsInfo;
        }
    }

	public BaseFeedsInfo getmReviewFeedsInfo() {
		return mReviewFeedsInfo;
	}

	public void setmReviewFeedsInfo(BaseFeedsInfo mReviewFeedsInfo) {
		this.mReviewFeedsInfo = mReviewFeedsInfo;
	}
	
	
	
}
