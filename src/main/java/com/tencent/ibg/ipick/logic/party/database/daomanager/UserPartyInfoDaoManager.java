/*
 * Declares the manager contract for UserPartyInfo with a Serializable key, adding nothing beyond
 * AppDaoManager.
 */
package com.tencent.ibg.ipick.logic.party.database.daomanager;

import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;
import com.tencent.ibg.ipick.logic.party.database.module.UserPartyInfo;

import java.io.Serializable;

public interface UserPartyInfoDaoManager extends AppDaoManager<UserPartyInfo, Serializable> {
}
