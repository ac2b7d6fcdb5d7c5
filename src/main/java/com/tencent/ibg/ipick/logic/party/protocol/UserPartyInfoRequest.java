/*
 * Requests a user's party summary, always asking for two created and two joined parties.
 * setmUserId adds the userid value.
 */
package com.tencent.ibg.ipick.logic.party.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class UserPartyInfoRequest extends AppRequest {

    protected String mUserId;

    public UserPartyInfoRequest() {
        super();

        // Fixed counts of 2 each, added in the constructor and not changeable through any setter
        // here.
        addIntValue("creatednum", 2);
        addIntValue("joinednum", 2);
    }

    public String getmUserId() {
        return mUserId;
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
        addStringValue("userid", this.mUserId);
    }
}
