package com.tencent.ibg.ipick.logic.party.callback;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.logic.party.database.module.PartyDetail;

/**
 * Create, update, detail, recent-user, reply and cancel results go to the PartyCallback passed in.
 * Party list pages report through a PartyInviteListener.
 */
public interface PartyManager
{
    void addDetailListener(PartyDetailListener listener);
    void removeDetailListener(PartyDetailListener listener);

    boolean requestPartyList(String userId, int partyTypeFlag, PartyInviteListener listener);
    boolean requestMorePartyList(String userId, int partyTypeFlag, PartyInviteListener listener);

    void createParty(CreatePartyParam createPartyParam, final PartyCallback callback);
    void updateParty(String partyId, CreatePartyParam createPartyParam, final PartyCallback callback);
    void cancelParty(String partyId, final PartyCallback callback);
    void requestRecentUsers(String partyId, final PartyCallback callback);
    void requestPartyDetail(String partyId, final PartyCallback callback);
    void replyParty(String partyId, int option, String comment, final PartyCallback callback);
    /**
     * No listener is taken, so the outcome of the notify update is not reported here.
     */
    void updatePartyNotify(String partyId, String option, String notifyId);

    /**
     * Returns a PartyDetail directly, without a callback.
     */
    PartyDetail getPartyDetail(String partyId);
    ModuleList getCachedPartyList(String userId, int partyTypeFlag);
}
