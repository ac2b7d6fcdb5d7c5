package com.tencent.ibg.ipick.logic.party.callback;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

/**
 * requestId is a String here. PartyManager.requestJoin takes an int.
 */
public interface PartyMemberListener extends BaseRequestListener
{
    void onUserLoaded(String requestId);
    void onUserPage(String requestId, int size);
}
