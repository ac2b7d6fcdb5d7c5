/*
 * Implements every PartyCallback method with an empty body, so a caller can subclass it and
 * override only the results it needs; any method left alone ignores its result.
 */
package com.tencent.ibg.ipick.logic.party.callback;

import com.tencent.ibg.ipick.logic.party.database.module.PartyDetail;
import com.tencent.ibg.ipick.logic.party.database.module.PartyRecentUserList;

public class PartyCallbackAdapter implements PartyCallback
{
    /**
     * Unlike the other failure methods, onCreateFailed takes no argument, so an override cannot
     * tell from the call alone which create attempt failed.
     */
    @Override
    public void onCreateFailed() {}

    @Override
    public void onCreated(PartyDetail party) {}

    @Override
    public void onRecentUsersLoaded(PartyRecentUserList recentUserlist) {}

    /**
     * Failure methods here drop the party id. A subclass must override them to notice failures.
     */
    @Override
    public void onUpdateFailed(String partyId) {}

    @Override
    public void onUpdated(PartyDetail party) {}

    @Override
    public void onCancelled(PartyDetail party) {}

    @Override
    public void onCancelFailed(String partyId) {}

    @Override
    public void onReplyFailed(String partyId) {}

    @Override
    public void onReplied(PartyDetail party) {}

    @Override
    public void onDetailFailed(String partyId) {}

    @Override
    public void onDetailLoaded(PartyDetail party) {}

    @Override
    public void onRecentUsersFailed(String partyId) {}
}
