/*
 * Concrete PartyUserRelation DAO with all storage behaviour inherited from BaseAppDaoImpl;
 * PartyUserRelationDaoManagerImpl looks it up by this class through BusinessDaoPortal.
 */
package com.tencent.ibg.ipick.logic.party.database.dao.impl;

import com.tencent.ibg.ipick.logic.base.database.dao.impl.BaseAppDaoImpl;
import com.tencent.ibg.ipick.logic.party.database.dao.PartyUserRelationDao;
import com.tencent.ibg.ipick.logic.party.database.module.PartyUserRelation;

import java.io.Serializable;

public class PartyUserRelationDaoImpl extends BaseAppDaoImpl<PartyUserRelation, Serializable> implements PartyUserRelationDao {
}
