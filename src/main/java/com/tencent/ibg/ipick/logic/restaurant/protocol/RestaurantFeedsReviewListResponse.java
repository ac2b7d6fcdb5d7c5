/*
 * Turns a page of review feeds into a list, building each element through FeedsInfoFactory. The
 * list starts empty in the constructor, and each parse appends in array order.
 */
package com.tencent.ibg.ipick.logic.restaurant.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.logic.base.protocol.BaseTimeListResponse;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsInfoFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RestaurantFeedsReviewListResponse extends BaseTimeListResponse {

    /**
     * The list is typed as BaseAppModule, so callers get the items without their BaseFeedsInfo
     * type. Adding the factory's results here only compiles because BaseFeedsInfo is a
     * BaseAppModule.
     */
    protected List<BaseAppModule> mCommentList;

    public RestaurantFeedsReviewListResponse() {
        mCommentList = new ArrayList<BaseAppModule>();
    }

    @Override
    protected void parseJsonArray(JSONArray jsonArray) {
        JSONObject jo;
        for (int i=0; i<jsonArray.length(); i++) {
            jo = JsonUtil.getJSONObject(jsonArray, i);
            if (jo != null) {
                // Null array entries are skipped, and so are entries the factory does not
                // recognise.
                BaseFeedsInfo module = FeedsInfoFactory.createFeedsModule(jo);
                if (module != null) {
                    mCommentList.add(module);
                }
            }
        }
    }

    public List<BaseAppModule> getmCommentList() {
        return mCommentList;
    }

    /**
     * After the list is replaced, later parses append to the new list. Passing null makes
     * parseJsonArray throw on its first add.
     */
    public void setmCommentList(List<BaseAppModule> mCommentList) {
        this.mCommentList = mCommentList;
    }


}
