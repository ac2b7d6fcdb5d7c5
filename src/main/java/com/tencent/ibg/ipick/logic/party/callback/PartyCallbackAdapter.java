package com.tencent.ibg.ipick.logic.party.callback;

import com.tencent.ibg.ipick.logic.party.database.module.PartyDetail;
import com.tencent.ibg.ipick.logic.party.database.module.PartyRecentUserList;

/**
 * Gives an empty body for every PartyCallback method, so a caller overrides only the events it
 * needs.
 */
public class PartyCallbackAdapter implements PartyCallback
{
    @Override
    public void onStart() {}

    @Override
    public void onDetailLoaded(PartyDetail party) {}

    @Override
    public void onRecentUsersLoaded(PartyRecentUserList recentUserlist) {}

    /**
     * Failure methods here drop the error code. A subclass must override them to notice failures.
     */
    @Override
    public void onFailure(String code) {}

    @Override
    public void onCreated(PartyDetail party) {}

    @Override
    public void onJoined(PartyDetail party) {}

    @Override
    public void onCreateFailed(String code) {}

    @Override
    public void onJoinFailed(String code) {}

    @Override
    public void onUpdated(PartyDetail party) {}

    @Override
    public void onUpdateFailed(String code) {}

    @Override
    public void onDeleted(PartyDetail party) {}

    @Override
    public void onDeleteFailed(String code) {}
}
