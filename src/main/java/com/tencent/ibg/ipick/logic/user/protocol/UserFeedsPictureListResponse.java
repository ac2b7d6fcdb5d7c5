package com.tencent.ibg.ipick.logic.user.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseTimeListResponse;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * "list" holds the user's photo feeds, each read as a FeedsInfo. Beside the time-list keys the
 * reply carries "defaultviewtype" (which photo view to open with) and "needswitchview" (whether
 * the user may switch views).
 */
public class UserFeedsPictureListResponse extends BaseTimeListResponse {

    protected List<FeedsInfo> mPictureList = new ArrayList<FeedsInfo>();

    protected int mDefaultViewType;

    protected boolean mNeedSwitchView;

    @Override
    protected void parseJsonData(JSONObject json) {
        mDefaultViewType = JsonUtil.getInt(json, "defaultviewtype");
        mNeedSwitchView = JsonUtil.getBoolean2(json, "needswitchview");
        super.parseJsonData(json);
    }

    @Override
    protected void parseJsonArray(JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jo = JsonUtil.getJSONObject(jsonArray, i);
            if (jo != null) {
                mPictureList.add(new FeedsInfo(jo));
            }
        }
    }

    public List<FeedsInfo> getmPictureList() {
        return mPictureList;
    }

    public int getmDefaultViewType() {
        return mDefaultViewType;
    }

    public boolean ismNeedSwitchView() {
        return mNeedSwitchView;
    }
}
