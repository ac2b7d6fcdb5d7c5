package com.tencent.ibg.ipick.logic.party.callback;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.logic.party.database.module.PartyDetail;

/**
 * Create, update, load, refresh, delete and page-fetch results go to the PartyCallback passed in.
 * Join and leave report through a PartyInviteListener.
 */
public interface PartyManager
{
    void addDetailListener(PartyDetailListener listener);
    void removeDetailListener(PartyDetailListener listener);

    boolean requestJoin(String partyId, int requestId, PartyInviteListener listener);
    boolean requestLeave(String partyId, int requestId, PartyInviteListener listener);

    void createParty(CreatePartyParam createPartyParam, final PartyCallback callback);
    void updateParty(String partyId, CreatePartyParam createPartyParam, final PartyCallback callback);
    void loadParty(String partyId, final PartyCallback callback);
    void refreshParty(String partyId, final PartyCallback callback);
    void deleteParty(String partyId, final PartyCallback callback);
    void fetchPartyPage(String partyId, int pageNum, String time, final PartyCallback callback);
    /**
     * No listener is taken, so the outcome of the invite is not reported here.
     */
    void inviteUser(String partyId, String userId, String token);

    /**
     * Returns a PartyDetail directly, without a callback.
     */
    PartyDetail getParty(String partyId);
    ModuleList loadModuleList(String partyId, int pageNumber);
}
