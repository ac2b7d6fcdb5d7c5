/*
 * Converts the JSON array of a time-paged response into feed modules through FeedsInfoFactory and
 * keeps them in arrival order for the getter.
 */
package com.tencent.ibg.ipick.logic.feeds.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.logic.base.protocol.BaseTimeListResponse;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsInfoFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FriendFeedsResponse extends BaseTimeListResponse {

    public FriendFeedsResponse () {
    }

    protected List<BaseAppModule> mFeedsInfoList = new ArrayList<BaseAppModule>();

    /**
     * Appends rather than replaces, so entries from an earlier parse stay. A null array adds
     * nothing and non-object elements are skipped. The null check recreates the list only if it
     * has become null.
     */
    @Override
    protected void parseJsonArray(JSONArray array) {

        if (array != null) {
            for (int i = 0; i < array.length(); ++i) {
                if (mFeedsInfoList == null) {
                    mFeedsInfoList = new ArrayList<BaseAppModule>();
                }

                JSONObject jsonObjectInfo = JsonUtil.getJSONObject(array, i);
                if ( jsonObjectInfo != null) {

                    BaseFeedsInfo baseFeedsInfo = FeedsInfoFactory.createFeedsModule(jsonObjectInfo);
                    mFeedsInfoList.add(baseFeedsInfo);
                }
            }
        }
    }

    public List<BaseAppModule> getmFeedsInfoList() {
        return mFeedsInfoList;
    }


}
