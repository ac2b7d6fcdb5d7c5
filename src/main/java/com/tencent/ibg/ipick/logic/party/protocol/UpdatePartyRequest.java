/*
 * Builds a request that changes a party's status. The constructor sends the event id and status,
 * and the setters update only the fields.
 */
package com.tencent.ibg.ipick.logic.party.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class UpdatePartyRequest extends AppRequest{

    /**
     * The one status value defined here; the constructor accepts any string.
     */
    public static final String STATUS_CANCELLED = "cancelled";

    protected String mPartyId;

    protected String mStatus;


    public UpdatePartyRequest(String partyId, String status) {
        mPartyId = partyId;

        mStatus = status;

        addStringValue("eventid", this.mPartyId);
        addStringValue("status", this.mStatus);

    }

    public String getmPartyId() {
        return mPartyId;
    }

    /**
     * Does not add a request value, so the eventid already sent stays the one given to the
     * constructor.
     */
    public void setmPartyId(String mPartyId) {
        this.mPartyId = mPartyId;
    }

    public String getmStatus() {
        return mStatus;
    }

    public void setmStatus(String mStatus) {
        this.mStatus = mStatus;
    }
}
