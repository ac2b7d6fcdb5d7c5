/*
 * Concrete PartyDetail DAO that takes all storage behaviour from BaseAppDaoImpl;
 * PartyDetailDaoManagerImpl obtains it by this class through BusinessDaoPortal.
 */
package com.tencent.ibg.ipick.logic.party.database.dao.impl;

import com.tencent.ibg.ipick.logic.base.database.dao.impl.BaseAppDaoImpl;
import com.tencent.ibg.ipick.logic.party.database.dao.PartyDetailDao;
import com.tencent.ibg.ipick.logic.party.database.module.PartyDetail;

import java.io.Serializable;

public class PartyDetailDaoImpl extends BaseAppDaoImpl<PartyDetail, Serializable> implements PartyDetailDao {
}
