/*
 * Concrete DAO for UserDetail that inherits all behaviour from BaseAppDaoImpl;
 * UserDetailDaoManagerImpl looks up its instance through BusinessDaoPortal by this class.
 */
package com.tencent.ibg.ipick.logic.user.database.dao.impl;

import com.tencent.ibg.ipick.logic.base.database.dao.impl.BaseAppDaoImpl;
import com.tencent.ibg.ipick.logic.user.database.dao.UserDetailDao;
import com.tencent.ibg.ipick.logic.user.database.module.UserDetail;

import java.io.Serializable;

public class UserDetailDaoImpl extends BaseAppDaoImpl<UserDetail, Serializable> implements UserDetailDao {

}
