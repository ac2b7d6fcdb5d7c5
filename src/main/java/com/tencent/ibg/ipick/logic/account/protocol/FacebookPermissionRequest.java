/*
 * Asks for the Facebook permission state; it adds no parameters of its own.
 */
package com.tencent.ibg.ipick.logic.account.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class FacebookPermissionRequest extends AppRequest {
    public FacebookPermissionRequest() {
    }
}
