/*
 * Parses one user's feed page into a UserInfo from "userinfo" and feed modules from the JSON array
 * the base class hands to parseJsonArray. Feed entries go through FeedsInfoFactory and are
 * appended in order.
 */
package com.tencent.ibg.ipick.logic.feeds.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.logic.base.protocol.BaseTimeListResponse;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsInfoFactory;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IndividualFeedsResponse extends BaseTimeListResponse {

    public IndividualFeedsResponse () {
    }

    protected List<BaseAppModule> mFeedsInfoList = new ArrayList<BaseAppModule>();
    protected UserInfo mUserInfo;

    /**
     * UserInfo is built before the base parse runs, so it is already set when any hook the base
     * calls executes.
     */
    @Override
    protected void parseJsonData(JSONObject jsonObject) {
        JSONObject jsonObjectInfo = JsonUtil.getJSONObject(jsonObject, "userinfo");
        mUserInfo = new UserInfo(jsonObjectInfo);

        super.parseJsonData(jsonObject);
    }

    /**
     * Appends to the existing list; a null array adds nothing and elements that are not JSON
     * objects are skipped. An array of four with one string element yields three modules.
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

    public UserInfo getmUserInfo() {
        return mUserInfo;
    }

    public void setmUserInfo(UserInfo mUserInfo) {
        this.mUserInfo = mUserInfo;
    }
}
