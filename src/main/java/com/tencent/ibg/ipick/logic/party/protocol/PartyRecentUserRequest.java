/*
 * Asks for a party's recent users by id; setmPartyId stores the id and adds it as eventid, so it
 * must be called before sending.
 */
package com.tencent.ibg.ipick.logic.party.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class PartyRecentUserRequest extends AppRequest {

    protected static final String PARAM_EVENT_ID = "eventid";

    protected String mPartyId;

    public String getmPartyId() {
        return mPartyId;
    }

    public void setmPartyId(String mPartyId) {
        this.mPartyId = mPartyId;
        addStringValue(PARAM_EVENT_ID, mPartyId);
    }
}
