/*
 * Builds the modify-party request from the same CreatePartyParam fields used for creation, plus
 * the event id of the party being changed. Every value is added inside the constructor, and the
 * setters only store references.
 */
package com.tencent.ibg.ipick.logic.party.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;
import com.tencent.ibg.ipick.logic.party.callback.CreatePartyParam;

public class ModifyPartyRequest extends AppRequest {

    protected static final String PARAM_TITLE = "title";
    protected static final String PARAM_EVENT_TIME = "eventtime";
    protected static final String PARAM_EVENT_ID = "eventid";
    protected static final String PARAM_DESCRIPTION = "description";
    protected static final String PARAM_RESTAURANT_ID = "restaurantid";
    protected static final String PARAM_COSTOMER_RESTAURANT = "costomer_restaurant";
    protected static final String PARAM_IS_PRIVATE = "isprivate";
    protected static final String PARAM_AHEAD_SECOND = "aheadseconds";

    private CreatePartyParam param;

    private String mPartyId;

    /**
     * setParam and setmPartyId add no request values, so calling either after construction changes
     * the fields but not what is sent.
     */
    public ModifyPartyRequest(CreatePartyParam param, String eventId) {
        setParam(param);

        addStringValue(PARAM_TITLE, param.getTitle());

        addLongValue(PARAM_EVENT_TIME, param.getEventTime());

        addBoolValue(PARAM_IS_PRIVATE, param.isPrivate());

        addLongValue(PARAM_AHEAD_SECOND, param.getAheadSeconds());

        // The event id is both sent as eventid and kept in mPartyId for callers to read back.
        addStringValue(PARAM_EVENT_ID, eventId);

        setmPartyId(eventId);

        if (param.getDescription() != null) {
            addStringValue(PARAM_DESCRIPTION, param.getDescription());
        }

        // As in creation, a restaurant id takes priority and the custom restaurant text is sent
        // only when the id is null, so at most one of the two keys appears.
        if (param.getRestaurantId() != null) {
            addStringValue(PARAM_RESTAURANT_ID, param.getRestaurantId());
        } else if (param.getCustomerRestaurant() != null) {
            addStringValue(PARAM_COSTOMER_RESTAURANT, param.getCustomerRestaurant());
        }
    }

    public String getmPartyId() {
        return mPartyId;
    }

    public void setmPartyId(String mPartyId) {
        this.mPartyId = mPartyId;
    }

    public CreatePartyParam getParam() {
        return param;
    }

    public void setParam(CreatePartyParam param) {
        this.param = param;
    }
}
