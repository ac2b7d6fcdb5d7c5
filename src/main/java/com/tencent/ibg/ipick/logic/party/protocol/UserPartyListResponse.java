/*
 * Collects the parties from one time-paged list reply. The base response passes the array to
 * parseJsonArray, which fills mPartyList.
 */
package com.tencent.ibg.ipick.logic.party.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseTimeListResponse;
import com.tencent.ibg.ipick.logic.party.database.module.PartyDetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserPartyListResponse extends BaseTimeListResponse {

    protected ArrayList<PartyDetail> mPartyList = new ArrayList<PartyDetail>();

    @Override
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
}
