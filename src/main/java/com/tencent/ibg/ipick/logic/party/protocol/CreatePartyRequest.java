/*
 * Builds the create-party request by copying a CreatePartyParam into named request values inside
 * the constructor. setParam later swaps only the stored reference and adds no values, so what is
 * sent is fixed at construction.
 */
package com.tencent.ibg.ipick.logic.party.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;
import com.tencent.ibg.ipick.logic.party.callback.CreatePartyParam;

public class CreatePartyRequest extends AppRequest{

    protected static final String PARAM_TITLE = "title";
    protected static final String PARAM_EVENT_TIME = "eventtime";
    protected static final String PARAM_DESCRIPTION = "description";
    protected static final String PARAM_RESTAURANT_ID = "restaurantid";
    protected static final String PARAM_COSTOMER_RESTAURANT = "costomer_restaurant";
    protected static final String PARAM_IS_PRIVATE = "isprivate";
    protected static final String PARAM_AHEAD_SECOND = "aheadseconds";

    private CreatePartyParam param;

    /**
     * Title, event time, ahead seconds and the private flag are always added. Description is added
     * only when non-null.
     */
    public CreatePartyRequest(CreatePartyParam param){
        this.param = param;

        addStringValue(PARAM_TITLE, param.getTitle());

        addLongValue(PARAM_EVENT_TIME, param.getEventTime());

        addLongValue(PARAM_AHEAD_SECOND, param.getAheadSeconds());

        addBoolValue(PARAM_IS_PRIVATE, param.isPrivate());

        if (param.getDescription() != null) {
            addStringValue(PARAM_DESCRIPTION, param.getDescription());
        }

        // A restaurant id wins: the custom restaurant text is sent only when no id is set, so at
        // most one of the two keys appears, and with both null neither is sent.
        if (param.getRestaurantId() != null) {
            addStringValue(PARAM_RESTAURANT_ID, param.getRestaurantId());
        } else if (param.getCustomerRestaurant() != null) {
            addStringValue(PARAM_COSTOMER_RESTAURANT, param.getCustomerRestaurant());
        }
    }

    public CreatePartyParam getParam() {
        return param;
    }

    public void setParam(CreatePartyParam param) {
        this.param = param;
    }
}
