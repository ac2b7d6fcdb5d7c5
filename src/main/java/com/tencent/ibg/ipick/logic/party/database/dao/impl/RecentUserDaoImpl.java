/*
 * Concrete RecentUser DAO with all storage behaviour inherited from BaseAppDaoImpl;
 * RecentUserDaoManagerImpl looks it up by this class through BusinessDaoPortal.
 */
package com.tencent.ibg.ipick.logic.party.database.dao.impl;

import com.tencent.ibg.ipick.logic.base.database.dao.impl.BaseAppDaoImpl;
import com.tencent.ibg.ipick.logic.party.database.dao.RecentUserDao;
import com.tencent.ibg.ipick.logic.party.database.module.RecentUser;

import java.io.Serializable;

public class RecentUserDaoImpl extends BaseAppDaoImpl<RecentUser, Serializable> implements RecentUserDao {
}
