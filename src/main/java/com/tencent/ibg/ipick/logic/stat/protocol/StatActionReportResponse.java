/*
 * Reply to a stat report; parseJsonData reads nothing, so the reply body is ignored.
 */
package com.tencent.ibg.ipick.logic.stat.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;

import org.json.JSONObject;

public class StatActionReportResponse extends BaseAppResponse {
    @Override
    protected void parseJsonData(JSONObject jsonObject) {

    }
}
