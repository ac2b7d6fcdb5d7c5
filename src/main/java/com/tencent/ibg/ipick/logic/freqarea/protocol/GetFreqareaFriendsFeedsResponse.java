/*
 * Parses a friends-only feeds page. Entries of the list array become feed modules through
 * FeedsInfoFactory, and an optional area group and the has_friend_more value are read alongside
 * them. It mirrors the friends half of GetFreqareaFeedsResponse but reads its entries from list
 * instead of friendlist.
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

public class GetFreqareaFriendsFeedsResponse extends BaseTimeListResponse {
    private ArrayList<BaseAppModule> mFriendsFeedsList;
    private int hasFriendMore;
    private AreaGroup freqAreaTitleInfo;

    @Override
    protected void parseJsonData(JSONObject inJsonData) {
        super.parseJsonData(inJsonData);

        // Friends' entries are under list here, not under friendlist as in the combined feeds
        // response.
        JSONArray friendlists = JsonUtil.getJSONArray(inJsonData, "list");

        // Only a present, non-null area_info builds a group; otherwise freqAreaTitleInfo stays
        // null.
        if (inJsonData.has("area_info") && !inJsonData.isNull("area_info"))  {
            freqAreaTitleInfo = new AreaGroup(JsonUtil.getJSONObject(inJsonData, "area_info"));
        }

        // -1 is the fallback when has_friend_more is absent.
        hasFriendMore = JsonUtil.getInt(inJsonData, "has_friend_more", -1);

        for (int i = 0; i < friendlists.length(); i++) {
            // The list is created on the first entry, so an empty array leaves
            // getmFriendsFeedsList returning null.
            if (mFriendsFeedsList == null) {
                mFriendsFeedsList = new ArrayList<BaseAppModule>();
            }
            JSONObject jsonObject = JsonUtil.getJSONObject(friendlists, i);
            if (jsonObject != null) {
                BaseFeedsInfo feedsInfo = FeedsInfoFactory.createFeedsModule(jsonObject);
                mFriendsFeedsList.add(feedsInfo);
            }
        }
    }

    /**
     * Top-level array payloads are ignored.
     */
    @Override
    protected void parseJsonArray(JSONArray inJsonArray) {

    }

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

}
