/*
 * Request with no fields of its own; sending it fetches the alert message.
 */
package com.tencent.ibg.ipick.logic.alert.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class AlertMessageRequest
        extends AppRequest
{

}
