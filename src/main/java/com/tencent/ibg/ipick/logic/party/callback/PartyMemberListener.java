package com.tencent.ibg.ipick.logic.party.callback;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

/**
 * Results of a user's party summary (UserPartyInfoRequest), keyed by user id.
 */
public interface PartyMemberListener extends BaseRequestListener
{
    void onPartyInfoFailed(String userId);
    void onPartyInfoLoaded(String userId, int totalNum);
}
