/*
 * Asks for the account's login type; it adds no parameters of its own.
 */
package com.tencent.ibg.ipick.logic.account.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class GetAccountTypeRequest extends AppRequest {
    public GetAccountTypeRequest() {
    }
}
