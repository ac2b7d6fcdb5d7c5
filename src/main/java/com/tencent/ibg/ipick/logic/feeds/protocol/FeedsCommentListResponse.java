/*
 * Parses one page of feed comments from the response array into FeedsComment objects, kept in
 * mFeedsCommentList for the caller.
 */
package com.tencent.ibg.ipick.logic.feeds.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseTimeListResponse;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsComment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 获取feeds评论列表
 */
public class FeedsCommentListResponse extends BaseTimeListResponse {
    protected List<FeedsComment> mFeedsCommentList;

    @Override
    protected void parseJsonArray(JSONArray jsonArray) {
        // A null array returns early and leaves the list null, while an empty array gives an empty
        // list, so callers see the two cases differently.
        if (jsonArray == null) {
            return;
        }

        mFeedsCommentList = new ArrayList<FeedsComment>();

        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // Entries for which JsonUtil.getJSONObject returns null are skipped, so the list
                // can be shorter than the array it came from.
                JSONObject feedsCommentJson = JsonUtil.getJSONObject(jsonArray, i);
                if (feedsCommentJson != null) {
                    FeedsComment feedsComment = new FeedsComment(feedsCommentJson);
                    mFeedsCommentList.add(feedsComment);
                }
            }
        }
    }

    public List<FeedsComment> getmFeedsCommentList() {
        return mFeedsCommentList;
    }

    public void setmFeedsCommentList(List<FeedsComment> mFeedsCommentList) {
        this.mFeedsCommentList = mFeedsCommentList;
    }
}
