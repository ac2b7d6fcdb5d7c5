/*
 * Concrete UserPartyInfo DAO with all storage behaviour inherited from BaseAppDaoImpl;
 * UserPartyInfoDaoManagerImpl looks it up by this class through BusinessDaoPortal.
 */
package com.tencent.ibg.ipick.logic.party.database.dao.impl;

import com.tencent.ibg.ipick.logic.base.database.dao.impl.BaseAppDaoImpl;
import com.tencent.ibg.ipick.logic.party.database.dao.UserPartyInfoDao;
import com.tencent.ibg.ipick.logic.party.database.module.UserPartyInfo;

import java.io.Serializable;

public class UserPartyInfoDaoImpl extends BaseAppDaoImpl<UserPartyInfo, Serializable> implements UserPartyInfoDao {
}
