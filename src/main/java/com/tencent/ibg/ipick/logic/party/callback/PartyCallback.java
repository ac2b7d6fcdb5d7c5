package com.tencent.ibg.ipick.logic.party.callback;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;
import com.tencent.ibg.ipick.logic.party.database.module.PartyDetail;
import com.tencent.ibg.ipick.logic.party.database.module.PartyRecentUserList;

/**
 * One listener for all party operations. Each operation has its own success and failure method,
 * and failures other than create's pass the party id as a String.
 */
public interface PartyCallback extends BaseRequestListener
{
    void onCreateFailed();
    void onCreated(PartyDetail party);
    void onRecentUsersLoaded(PartyRecentUserList recentUserlist);

    /**
     * Failure of updateParty, kept apart from the create, cancel, reply, detail and recent-user
     * failures.
     */
    void onUpdateFailed(String partyId);

    void onUpdated(PartyDetail party);
    void onCancelFailed(String partyId);

    void onCancelled(PartyDetail party);
    void onReplyFailed(String partyId);

    void onReplied(PartyDetail party);
    void onDetailFailed(String partyId);

    void onDetailLoaded(PartyDetail party);
    void onRecentUsersFailed(String partyId);
}
