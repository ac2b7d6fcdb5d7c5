/*
 * Response to a save. Its body is not parsed, so only success or failure reaches the caller.
 */
package com.tencent.ibg.ipick.logic.freqarea.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;

import org.json.JSONObject;

public class SetFreqareaResponse extends BaseAppResponse {
    @Override
    protected void parseJsonData(JSONObject inJsonData) {
        // ignored
    }
}
