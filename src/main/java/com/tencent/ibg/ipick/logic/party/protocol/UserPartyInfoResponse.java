/*
 * Parses a user's party summary reply: total created and joined counts plus one list of
 * PartyDetail. parseJsonData reads the two totals, then passes the list array, if present, to
 * parseJsonArray, which appends each object entry. The list starts empty and the totals start at
 * zero.
 */
package com.tencent.ibg.ipick.logic.party.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.party.database.module.PartyDetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserPartyInfoResponse extends BaseAppResponse {

    protected ArrayList<PartyDetail> mPartyList = new ArrayList<PartyDetail>();

    protected int mCreatedTotalNum = 0;

    protected int mJoinedTotalNum = 0;

    @Override
    protected void parseJsonData(JSONObject jsonObject) {
        // Overwrite the zero defaults with the createdsum and joinedsum values from the reply.
        mCreatedTotalNum = JsonUtil.getInt(jsonObject, "createdsum");
        mJoinedTotalNum = JsonUtil.getInt(jsonObject, "joinedsum");

        JSONArray jsonArray = JsonUtil.getJSONArray(jsonObject, "list");
        // A missing list leaves mPartyList empty rather than null.
        if (jsonArray != null) {
            parseJsonArray(jsonArray);
        }
    }

    /**
     * Skips entries for which getJSONObject returns null and appends the rest in array order. The
     * list is never cleared, so a second parse appends to the first.
     */
    protected void parseJsonArray(JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject jo = JsonUtil.getJSONObject(jsonArray, i);
            if (jo != null) {
                PartyDetail partyDetail = new PartyDetail(jo);
                mPartyList.add(partyDetail);
            }
        }
    }

    public ArrayList<PartyDetail> getmPartyList() {
        return mPartyList;
    }

    public int getmCreatedTotalNum() {
        return mCreatedTotalNum;
    }

    public int getmJoinedTotalNum() {
        return mJoinedTotalNum;
    }

    @Override
    public String toString() {
        return "UserPartyInfoResponse{" +
                "mPartyList=" + mPartyList +
                ", mCreatedTotalNum=" + mCreatedTotalNum +
                ", mJoinedTotalNum=" + mJoinedTotalNum +
                '}';
    }
}
