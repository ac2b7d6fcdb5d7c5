/*
 * Manager for PartyUserRelation records that takes every operation from BaseAppDaoManagerImpl and
 * only supplies the DAO: appGenericDao returns the PartyUserRelationDaoImpl instance registered
 * with BusinessDaoPortal, cast raw so it fits the wildcard return type.
 */
package com.tencent.ibg.ipick.logic.party.database.daomanager.impl;

import com.tencent.ibg.businesslogic.manager.BusinessDaoPortal;
import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.base.database.daomanager.impl.BaseAppDaoManagerImpl;
import com.tencent.ibg.ipick.logic.party.database.dao.impl.PartyUserRelationDaoImpl;
import com.tencent.ibg.ipick.logic.party.database.daomanager.PartyUserRelationDaoManager;
import com.tencent.ibg.ipick.logic.party.database.module.PartyUserRelation;

import java.io.Serializable;

public class PartyUserRelationDaoManagerImpl extends BaseAppDaoManagerImpl<PartyUserRelation, Serializable> implements PartyUserRelationDaoManager {
    @Override
    protected AppGenericDao<?, ?> appGenericDao() {
        return (AppGenericDao) BusinessDaoPortal.getInstance().findDao(PartyUserRelationDaoImpl.class);
    }
}
