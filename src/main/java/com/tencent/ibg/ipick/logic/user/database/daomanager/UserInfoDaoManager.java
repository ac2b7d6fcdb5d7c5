/*
 * Names the manager type for UserInfo with a Serializable key; UserInfoDaoManagerImpl supplies all
 * of its behaviour.
 */
package com.tencent.ibg.ipick.logic.user.database.daomanager;

import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;

import java.io.Serializable;

public interface UserInfoDaoManager extends AppDaoManager<UserInfo, Serializable> {

}
