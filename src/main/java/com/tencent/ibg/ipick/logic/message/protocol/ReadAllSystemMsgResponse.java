/*
 * Response type whose parseJsonData is empty, so nothing from the reply body is stored by this
 * class.
 */
package com.tencent.ibg.ipick.logic.message.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;

import org.json.JSONObject;

public class ReadAllSystemMsgResponse extends BaseAppResponse {
    private static final String TAG = "ReadAllMessageResponse";


    public ReadAllSystemMsgResponse() {
    }

    @Override
    protected void parseJsonData(JSONObject root) {
    }
}
