/*
 * Declares the DAO type for UserInfo records with a Serializable key and adds no operations beyond
 * its parent.
 */
package com.tencent.ibg.ipick.logic.user.database.dao;

import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;

import java.io.Serializable;

public interface UserInfoDao extends AppGenericDao<UserInfo, Serializable> {

}
