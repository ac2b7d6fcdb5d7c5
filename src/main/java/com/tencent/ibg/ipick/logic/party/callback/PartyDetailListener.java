/*
 * Single-method listener that receives a PartyDetail; PartyManager accepts it in addDetailListener
 * and removeDetailListener.
 */
package com.tencent.ibg.ipick.logic.party.callback;

import com.tencent.ibg.ipick.logic.party.database.module.PartyDetail;

public interface PartyDetailListener
{
    void onPartyDetail(PartyDetail party);
}
