package com.tencent.ibg.ipick.logic.party.callback;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;
import com.tencent.ibg.ipick.logic.party.database.module.PartyDetail;
import com.tencent.ibg.ipick.logic.party.database.module.PartyRecentUserList;

/**
 * One listener for all party operations. Each operation has its own success and failure method,
 * and failures pass their code as a String.
 */
public interface PartyCallback extends BaseRequestListener
{
    void onStart();
    void onDetailLoaded(PartyDetail party);
    void onRecentUsersLoaded(PartyRecentUserList recentUserlist);

    /**
     * General failure, kept apart from the create, join, update and delete failures.
     */
    void onFailure(String code);

    void onCreated(PartyDetail party);
    void onCreateFailed(String code);

    void onJoined(PartyDetail party);
    void onJoinFailed(String code);

    void onUpdated(PartyDetail party);
    void onUpdateFailed(String code);

    void onDeleted(PartyDetail party);
    void onDeleteFailed(String code);
}
