/*
 * Names the manager type for UserDetail with a Serializable key; UserDetailDaoManagerImpl supplies
 * all of its behaviour.
 */
package com.tencent.ibg.ipick.logic.user.database.daomanager;

import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;
import com.tencent.ibg.ipick.logic.user.database.module.UserDetail;

import java.io.Serializable;

public interface UserDetailDaoManager extends AppDaoManager<UserDetail, Serializable> {

}
