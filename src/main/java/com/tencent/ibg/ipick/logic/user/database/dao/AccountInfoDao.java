/*
 * Declares the DAO type for AccountInfo records, keyed by a Serializable value, with no operations
 * of its own.
 */
package com.tencent.ibg.ipick.logic.user.database.dao;

import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.user.database.module.AccountInfo;

import java.io.Serializable;

public interface AccountInfoDao extends AppGenericDao<AccountInfo, Serializable> {
    

}
