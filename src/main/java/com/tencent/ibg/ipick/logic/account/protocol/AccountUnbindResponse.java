/*
 * Response to the unbind request; parseJsonData is empty, so the body's data is ignored.
 */
package com.tencent.ibg.ipick.logic.account.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;

import org.json.JSONObject;

public class AccountUnbindResponse extends BaseAppResponse {
    @Override
    protected void parseJsonData(JSONObject obj) {

    }
}
