/*
 * Names the manager type for AccountInfo with a Serializable key; AccountInfoDaoManagerImpl
 * supplies all of its behaviour.
 */
package com.tencent.ibg.ipick.logic.user.database.daomanager;

import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;
import com.tencent.ibg.ipick.logic.user.database.module.AccountInfo;

import java.io.Serializable;

public interface AccountInfoDaoManager extends AppDaoManager<AccountInfo, Serializable> {

}
