/*
 * Parses a feeds page into two lists, friends' feeds and others' feeds, plus an optional area
 * group and a more-friends value. The base response parses the time-list fields first. Each JSON
 * entry becomes a feed module through FeedsInfoFactory. A list stays null unless its array has at
 * least one entry, so callers must handle null as well as an empty list.
 */
package com.tencent.ibg.ipick.logic.freqarea.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.logic.base.protocol.BaseTimeListResponse;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsInfoFactory;
import com.tencent.ibg.ipick.logic.freqarea.module.AreaGroup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetFreqareaFeedsResponse extends BaseTimeListResponse {
    private ArrayList<BaseAppModule> mFriendsFeedsList;// 好友圈
    private ArrayList<BaseAppModule> mOtherFeedsList;
    /**
     * Holds the raw has_friend_more value, or -1, the fallback passed to getInt when the key is
     * absent.
     */
    private int hasFriendMore;
    private AreaGroup freqAreaTitleInfo;// 常用地区

    @Override
    protected void parseJsonData(JSONObject inJsonData) {
        super.parseJsonData(inJsonData);

        JSONArray friendlists = JsonUtil.getJSONArray(inJsonData, "friendlist");
        // area_info is parsed only when it is present and not JSON null; otherwise
        // freqAreaTitleInfo stays null on a fresh response.
        if (inJsonData.has("area_info") && !inJsonData.isNull("area_info"))  {
            freqAreaTitleInfo = new AreaGroup(JsonUtil.getJSONObject(inJsonData, "area_info"));
        }

        hasFriendMore = JsonUtil.getInt(inJsonData, "has_friend_more",-1);

        for (int i = 0; i < friendlists.length(); i++) {
            // The list is created on the first entry, so an empty friendlist leaves
            // mFriendsFeedsList null rather than an empty list.
            if (mFriendsFeedsList == null) {
                mFriendsFeedsList = new ArrayList<BaseAppModule>();
            }
            JSONObject jsonObject = JsonUtil.getJSONObject(friendlists, i);
            // Null entries are skipped, so the list may hold fewer items than friendlist has.
            if (jsonObject != null) {
                BaseFeedsInfo feedsInfo = FeedsInfoFactory.createFeedsModule(jsonObject);
                mFriendsFeedsList.add(feedsInfo);
            }
        }

        // Others' feeds are parsed the same way from otherslist, and that list is likewise null
        // until the first entry arrives.
        JSONArray otherlists = JsonUtil.getJSONArray(inJsonData, "otherslist");

        for (int i = 0; i < otherlists.length(); i++) {
            if (mOtherFeedsList == null) {
                mOtherFeedsList = new ArrayList<BaseAppModule>();
            }
            JSONObject jsonObject = JsonUtil.getJSONObject(otherlists, i);
            if (jsonObject != null) {
                BaseFeedsInfo feedsInfo = FeedsInfoFactory.createFeedsModule(jsonObject);
                mOtherFeedsList.add(feedsInfo);
            }
        }
    }

    /**
     * Only object payloads are parsed; a top-level array is ignored.
     */
    @Override
    protected void parseJsonArray(JSONArray inJsonArray) {

    }

    /**
     * Returns an int despite the is prefix: the value the server sent, or -1.
     */
    public int isHasFriendMore(){
        return hasFriendMore;
    }

    public void setHasFriendMore(int inHasFriendMore) {
        hasFriendMore = inHasFriendMore;
    }

    public AreaGroup getFreqAreaTitleInfo() {
        return freqAreaTitleInfo;
    }

    public void setFreqAreaTitleInfo(AreaGroup freqAreaTitleInfo) {
        this.freqAreaTitleInfo = freqAreaTitleInfo;
    }

    public ArrayList<BaseAppModule> getmFriendsFeedsList() {
        return mFriendsFeedsList;
    }

    public void setmFriendsFeedsList(ArrayList<BaseAppModule> inFriendsFeedsList) {
        mFriendsFeedsList = inFriendsFeedsList;
    }

    public ArrayList<BaseAppModule> getmOtherFeedsList() {
        return mOtherFeedsList;
    }

    public void setmOtherFeedsList(ArrayList<BaseAppModule> inOtherFeedsList) {
        mOtherFeedsList = inOtherFeedsList;
    }

}
