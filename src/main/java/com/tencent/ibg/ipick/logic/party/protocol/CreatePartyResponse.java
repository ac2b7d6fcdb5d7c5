/*
 * Holds the party returned after creation: parseJsonData builds a PartyDetail from the JSON object
 * it is given, and getmPartyDetail returns null until that has run.
 */
package com.tencent.ibg.ipick.logic.party.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.party.database.module.PartyDetail;

import org.json.JSONObject;

public class CreatePartyResponse extends BaseAppResponse{

    protected PartyDetail mPartyDetail;

    @Override
    protected void parseJsonData(JSONObject jsonObject) {
        mPartyDetail = new PartyDetail(jsonObject);
    }

    public PartyDetail getmPartyDetail() {
        return mPartyDetail;
    }
}
