/*
 * Builds a request that sets or deletes a notification on a party, sending the event id, the
 * option and the notify id. All three values are added in the constructor.
 */
package com.tencent.ibg.ipick.logic.party.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class PartyNotifyRequest extends AppRequest {

    protected static final  String PARAM_EVENT_ID = "eventid";

    protected static final String PARAM_OPTION = "notify_option";

    protected static final String PARAM_NOTIFY_ID = "notify_id";

    /**
     * OPTION_SET and OPTION_DEL are the provided option values, but the constructor passes any
     * string through unchecked.
     */
    public static final String OPTION_SET = "set";

    public static final String OPTION_DEL = "del";

    private String mPartyId;

    private String mOption;

    private String mNotifyId;

    /**
     * Values are added only here; the setters update the fields but not the request values, so
     * calling them later does not change what is sent.
     */
    public PartyNotifyRequest(String partyId, String option, String notifyId) {
        this.setmPartyId(partyId);
        this.setmOption(option);
        this.setmNotifyId(notifyId);

        addStringValue(PARAM_EVENT_ID, partyId);
        addStringValue(PARAM_OPTION, option);
        addStringValue(PARAM_NOTIFY_ID, notifyId);
    }

    public String getmPartyId() {
        return mPartyId;
    }

    public void setmPartyId(String mPartyId) {
        this.mPartyId = mPartyId;
    }

    public String getmOption() {
        return mOption;
    }

    public void setmOption(String mOption) {
        this.mOption = mOption;
    }

    public String getmNotifyId() {
        return mNotifyId;
    }

    public void setmNotifyId(String mNotifyId) {
        this.mNotifyId = mNotifyId;
    }
}
