/*
 * Reply to a check-in request; parseJsonData is empty, so nothing is read from the data object.
 */
package com.tencent.ibg.ipick.logic.restaurant.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;

import org.json.JSONObject;

public class CheckInRestaurantResponse extends BaseAppResponse {

    @Override
    protected void parseJsonData(JSONObject jsonDataObject) {
    }

}
