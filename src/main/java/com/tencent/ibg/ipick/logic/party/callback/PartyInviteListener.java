package com.tencent.ibg.ipick.logic.party.callback;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

/**
 * Passed to PartyManager.requestPartyList and requestMorePartyList.
 */
public interface PartyInviteListener extends BaseRequestListener
{
    void onInviteSent(String requestId, int responseCode);
    void onInviteResult(String requestId, int responseCode, boolean inviteResult, int joinStatus);
}
