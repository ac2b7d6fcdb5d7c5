/*
 * Declares the manager contract for PartyDetail with a Serializable key, adding nothing to
 * AppDaoManager.
 */
package com.tencent.ibg.ipick.logic.party.database.daomanager;

import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;
import com.tencent.ibg.ipick.logic.party.database.module.PartyDetail;

import java.io.Serializable;

public interface PartyDetailDaoManager extends AppDaoManager<PartyDetail, Serializable> {
}
