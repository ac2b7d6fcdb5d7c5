package com.tencent.ibg.ipick.logic.party.callback;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

/**
 * Passed to PartyManager.requestJoin and requestLeave. requestId arrives here as a String.
 */
public interface PartyInviteListener extends BaseRequestListener
{
    void onInviteSent(String requestId, int responseCode);
    void onInviteResult(String requestId, int responseCode, boolean inviteResult, int joinStatus);
}
