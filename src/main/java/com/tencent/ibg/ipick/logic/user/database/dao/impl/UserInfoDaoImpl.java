/*
 * Concrete DAO for UserInfo that inherits everything from BaseAppDaoImpl; UserInfoDaoManagerImpl
 * finds its instance through BusinessDaoPortal by this class.
 */
package com.tencent.ibg.ipick.logic.user.database.dao.impl;

import com.tencent.ibg.ipick.logic.base.database.dao.impl.BaseAppDaoImpl;
import com.tencent.ibg.ipick.logic.user.database.dao.UserInfoDao;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;

import java.io.Serializable;

public class UserInfoDaoImpl extends BaseAppDaoImpl<UserInfo, Serializable> implements UserInfoDao {

}
