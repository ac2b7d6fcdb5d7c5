/*
 * Requests one time-paged page of a user's parties, with the paging handled by the base request
 * through the TimeListParam. The user id and a type flag are added as request values only when
 * their setters are called.
 */
package com.tencent.ibg.ipick.logic.party.protocol;

import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.base.protocol.BaseTimeListRequest;

public class UserPartyListRequest extends BaseTimeListRequest {

    protected String mUserId;

    protected int mPartyTypeFlag;

    public UserPartyListRequest(TimeListParam pageParam) {
        super(pageParam);
    }

    public String getmUserId() {
        return mUserId;
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
        addStringValue("userid", this.mUserId);
    }

    public int getmPartyTypeFlag() {
        return mPartyTypeFlag;
    }

    /**
     * Sent as type; the flag's values are not defined here.
     */
    public void setmPartyTypeFlag(int mPartyTypeFlag) {
        this.mPartyTypeFlag = mPartyTypeFlag;
        addIntValue("type", mPartyTypeFlag);
    }
}
