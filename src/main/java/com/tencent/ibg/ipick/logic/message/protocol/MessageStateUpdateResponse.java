/*
 * Reply to a message state update; parseJsonData is empty, so no body fields are read into this
 * object.
 */
package com.tencent.ibg.ipick.logic.message.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;

import org.json.JSONObject;

public class MessageStateUpdateResponse extends BaseAppResponse {


    public MessageStateUpdateResponse() {
    }

    @Override
    protected void parseJsonData(JSONObject root) {
    }


}
