/*
 * Declares the PartyUserRelation DAO contract with a Serializable key, inheriting every operation
 * from AppGenericDao unchanged.
 */
package com.tencent.ibg.ipick.logic.party.database.dao;

import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.party.database.module.PartyUserRelation;

import java.io.Serializable;

public interface PartyUserRelationDao extends AppGenericDao<PartyUserRelation, Serializable> {
}
