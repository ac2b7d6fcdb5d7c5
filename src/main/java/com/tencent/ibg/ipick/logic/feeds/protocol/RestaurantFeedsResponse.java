/*
 * Parses a restaurant feed page into a UserInfo from "userinfo", typed header modules from
 * "toplist" and feed modules from "list". parseJsonData runs the base parse first, then reads each
 * key independently. Toplist entries are matched by their "type" string to one of four module
 * classes, and feed entries go through FeedsInfoFactory. The restaurant and user ids are not read
 * from JSON and are set only through their setters.
 */
package com.tencent.ibg.ipick.logic.feeds.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.banner.database.module.BannerArea;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.logic.base.protocol.BaseTimeListResponse;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsInfoFactory;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsNewFriendInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsReplyInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsThumbUpInfo;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RestaurantFeedsResponse extends BaseTimeListResponse {

    /**
     * Entries are looked up with valueOf, so each constant name must match the JSON "type" string
     * exactly.
     */
    public enum TopListType {
        banner,
        reply,
        newfriends,
        thumbupusers;

        /**
         * Maps any rejected name, null included, to banner. parseTopListArray does not use it and
         * skips such entries instead.
         */
        public static TopListType toType(String str)
        {
            try {
                return valueOf(str);
            }catch (Exception ex) {
                return banner;
            }
        }
    }

    private String mRestaurantId;

    protected String mUserId;
    protected UserInfo mUserInfo;
    /**
     * Both lists start empty and parsing only appends to them, so a second parse adds to the first
     * result.
     */
    protected List<BaseAppModule> mTopInfoList = new ArrayList<>();
    protected List<BaseAppModule> mFeedsInfoList = new ArrayList<>();


    /**
     * A missing "userinfo", "toplist" or "list" key leaves just the matching field as it was.
     * Unlike the feeds-tab response, no timestamp is read.
     */
    @Override
    protected void parseJsonData(JSONObject jsonObject) {
        super.parseJsonData(jsonObject);
        if (jsonObject != null) {
            JSONObject userinfoJsonObject = JsonUtil.getJSONObject(jsonObject, "userinfo");
            if (userinfoJsonObject != null) {
                mUserInfo = new UserInfo(userinfoJsonObject);
            }

            JSONArray toplistJsonObject = JsonUtil.getJSONArray(jsonObject, "toplist");
            if (toplistJsonObject != null) {
                parseTopListArray(toplistJsonObject);
            }

            JSONArray feedsJSONArray = JsonUtil.getJSONArray(jsonObject, "list");
            if (feedsJSONArray != null) {
                for (int i = 0; i < feedsJSONArray.length(); ++i) {
                    // Recreates the list on the first entry only if a caller set it to null; an
                    // empty array then leaves it null.
                    if (mFeedsInfoList == null) {
                        mFeedsInfoList = new ArrayList<BaseAppModule>();
                    }

                    JSONObject jsonObjectInfo = JsonUtil.getJSONObject(feedsJSONArray, i);
                    if ( jsonObjectInfo != null) {

                        // The factory decides the concrete feed class from each entry's JSON.
                        BaseFeedsInfo baseFeedsInfo = FeedsInfoFactory.createFeedsModule(jsonObjectInfo);
                        mFeedsInfoList.add(baseFeedsInfo);
                    }
                }
            }
        }
    }

    /**
     * Left empty, so a call from the base class adds nothing here; feed entries come only from the
     * "list" key.
     */
    @Override
    protected void parseJsonArray(JSONArray array) {

    }

    /**
     * Appends one module per recognised entry in array order. For entries typed banner,
     * thumbupusers and an unknown name, two modules are added.
     */
    protected void parseTopListArray(JSONArray jsonArray) {

        for (int i = 0; i < jsonArray.length(); ++i) {

            JSONObject jsonObject = JsonUtil.getJSONObject(jsonArray, i);
            if (jsonObject != null) {

                String typeStr = JsonUtil.getString(jsonObject, "type");

                TopListType type;
                try {
                    type = TopListType.valueOf(typeStr);
                } catch (Exception ex) {
                    // An unknown or missing type has no top-list module, so the entry is skipped.
                    continue;
                }
                // Each constant has its own case, so every entry reaching the switch adds exactly
                // one module.
                switch (type) {
                    case banner:
                        BannerArea banner = new BannerArea(jsonObject);
                        mTopInfoList.add(banner);
                        break;

                    case reply:
                        FeedsReplyInfo replyInfo = new FeedsReplyInfo(jsonObject);
                        mTopInfoList.add(replyInfo);
                        break;

                    case newfriends:
                        FeedsNewFriendInfo newFriendsInfo = new FeedsNewFriendInfo(jsonObject);
                        mTopInfoList.add(newFriendsInfo);
                        break;

                    case thumbupusers:
                        FeedsThumbUpInfo feedsThumbUpInfo = new FeedsThumbUpInfo(jsonObject);
                        mTopInfoList.add(feedsThumbUpInfo);
                        break;
                }
            }
        }
    }

    public UserInfo getmUserInfo() {
        return mUserInfo;
    }

    public List<BaseAppModule> getmTopInfoList() {
        return mTopInfoList;
    }

    public List<BaseAppModule> getmFeedsInfoList() {
        return mFeedsInfoList;
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public void setmUserInfo(UserInfo mUserInfo) {
        this.mUserInfo = mUserInfo;
    }

    public String getmUserId() {
        return mUserId;
    }

    public void setmTopInfoList(List<BaseAppModule> mTopInfoList) {
        this.mTopInfoList = mTopInfoList;
    }

    public void setmFeedsInfoList(List<BaseAppModule> mFeedsInfoList) {
        this.mFeedsInfoList = mFeedsInfoList;
    }

    public String getmRestaurantId() {
        return mRestaurantId;
    }

    public void setmRestaurantId(String mRestaurantId) {
        this.mRestaurantId = mRestaurantId;
    }
}
