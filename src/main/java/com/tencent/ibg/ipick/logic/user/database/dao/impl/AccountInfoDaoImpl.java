/*
 * Concrete DAO for AccountInfo that inherits all behaviour from BaseAppDaoImpl;
 * AccountInfoDaoManagerImpl looks up its instance through BusinessDaoPortal by this class.
 */
package com.tencent.ibg.ipick.logic.user.database.dao.impl;

import com.tencent.ibg.ipick.logic.base.database.dao.impl.BaseAppDaoImpl;
import com.tencent.ibg.ipick.logic.user.database.dao.AccountInfoDao;
import com.tencent.ibg.ipick.logic.user.database.module.AccountInfo;

import java.io.Serializable;

public class AccountInfoDaoImpl extends BaseAppDaoImpl<AccountInfo, Serializable> implements AccountInfoDao {

}
