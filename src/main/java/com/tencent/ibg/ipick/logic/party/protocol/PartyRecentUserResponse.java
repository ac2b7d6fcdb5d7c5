/*
 * Holds the recent-user list of a party: parseJsonData builds a PartyRecentUserList from the whole
 * JSON object. The getter returns null before parsing, and the setter can replace the result
 * directly.
 */
package com.tencent.ibg.ipick.logic.party.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.party.database.module.PartyRecentUserList;

import org.json.JSONObject;

public class PartyRecentUserResponse extends BaseAppResponse {

    protected PartyRecentUserList mPartyRecentUserList;

    @Override
    protected void parseJsonData(JSONObject jsonObject) {
        mPartyRecentUserList = new PartyRecentUserList(jsonObject);
    }

    public PartyRecentUserList getmPartyRecentUserList() {
        return mPartyRecentUserList;
    }

    public void setmPartyRecentUserList(PartyRecentUserList mPartyRecentUserList) {
        this.mPartyRecentUserList = mPartyRecentUserList;
    }
}
