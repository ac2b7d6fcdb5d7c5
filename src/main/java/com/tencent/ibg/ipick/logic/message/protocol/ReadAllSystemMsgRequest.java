/*
 * Builds a request with one string parameter, id, filled from the constructor's userId argument;
 * nothing else is added here.
 */
package com.tencent.ibg.ipick.logic.message.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class ReadAllSystemMsgRequest extends AppRequest {
    private static final String TAG = "ReadAllMessageRequest";

    private static final String PARAM_MESSAGE_ID = "id";

    public ReadAllSystemMsgRequest(String userId) {
        addStringValue(PARAM_MESSAGE_ID, userId);
    }
}
