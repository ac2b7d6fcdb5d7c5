/*
 * Declares the manager contract for PartyUserRelation with a Serializable key, adding nothing
 * beyond AppDaoManager's operations.
 */
package com.tencent.ibg.ipick.logic.party.database.daomanager;

import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;
import com.tencent.ibg.ipick.logic.party.database.module.PartyUserRelation;

import java.io.Serializable;

public interface PartyUserRelationDaoManager extends AppDaoManager<PartyUserRelation, Serializable> {
}
