/*
 * Turns the reply's data object into a single feed item built by FeedsInfoFactory and keeps it for
 * the caller.
 */
package com.tencent.ibg.ipick.logic.restaurant.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsInfoFactory;

import org.json.JSONObject;

public class CommentDetailResponse extends BaseAppResponse {

	BaseFeedsInfo mComment;

    @Override
    protected void parseJsonData(JSONObject jsonDataObject) {
        // With null data, mComment stays null, so callers must check what the getter returns.
        if (jsonDataObject != null) {
            // The factory can return null, which other parsers in this package check for; mComment
            // is then null as well.
            mComment = FeedsInfoFactory.createFeedsModule(jsonDataObject);
        }
    }

    public BaseFeedsInfo getmComment() {
        return mComment;
    }

    public void setmComment(BaseFeedsInfo mComment) {
        this.mComment = mComment;
    }
}
