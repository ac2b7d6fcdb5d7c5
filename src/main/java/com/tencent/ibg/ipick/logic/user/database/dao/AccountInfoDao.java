package com.tencent.ibg.ipick.logic.user.database.dao;

import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;

/**
 * Adds nothing to AppGenericDao; gives account rows their own DAO type.
 */
public interface AccountInfoDao extends AppGenericDao {
    

}
