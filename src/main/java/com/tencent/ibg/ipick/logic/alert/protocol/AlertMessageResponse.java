/*
 * Response to the alert request, wrapping the parsed alert message. The manager reads the message
 * from it, and the config helper caches it so the stored timestamp can be reported later.
 */
package com.tencent.ibg.ipick.logic.alert.protocol;

import com.tencent.ibg.ipick.logic.alert.module.AlertMessage;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;

import org.json.JSONObject;

public class AlertMessageResponse
        extends BaseAppResponse
{
    AlertMessage mAlertMessage;

    @Override
    protected void parseJsonData(JSONObject jsonObject)
    {
        // The whole data object is handed to AlertMessage, so each parse creates a new message in
        // the INIT state.
        mAlertMessage = new AlertMessage(jsonObject);
    }

    public AlertMessage getmAlertMessage()
    {
        return mAlertMessage;
    }

    public void setmAlertMessage(AlertMessage mAlertMessage)
    {
        this.mAlertMessage = mAlertMessage;
    }

}
