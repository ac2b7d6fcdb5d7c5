/*
 * Listener for party list pages; both methods echo the user id and type flag, so one listener
 * serving several requests can tell which request a result belongs to.
 */
package com.tencent.ibg.ipick.logic.party.callback;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

/**
 * Passed to PartyManager.requestPartyList and requestMorePartyList.
 */
public interface PartyInviteListener extends BaseRequestListener
{
    void onPartyListFailed(String userId, int partyTypeFlag);
    void onPartyListLoaded(String userId, int partyTypeFlag, boolean hasMore, int totalNum);
}
