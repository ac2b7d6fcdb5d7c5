package com.tencent.ibg.ipick.logic.user.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

/**
 * The logged-in user's account profile; the user is the one of the common loginuid/session.
 */
public class AccountInfoRequest extends AppRequest {

    public AccountInfoRequest() {
        super();
    }
}
