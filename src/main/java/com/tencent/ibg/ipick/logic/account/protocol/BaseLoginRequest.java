/*
 * Base for login requests; it adds the shared extra parameters before any subclass adds its own.
 */
package com.tencent.ibg.ipick.logic.account.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class BaseLoginRequest extends AppRequest {

    public BaseLoginRequest(){
        this.addExtraParameter();
    }
}
