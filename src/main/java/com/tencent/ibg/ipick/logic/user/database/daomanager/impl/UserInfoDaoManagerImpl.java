/*
 * Manages UserInfo persistence with the base manager's behaviour unchanged, supplying only the
 * DAO, which it fetches from the BusinessDaoPortal singleton by the UserInfoDaoImpl class; unlike
 * the account and detail managers, it links no other records.
 */
package com.tencent.ibg.ipick.logic.user.database.daomanager.impl;

import com.tencent.ibg.businesslogic.manager.BusinessDaoPortal;
import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.base.database.daomanager.impl.BaseAppDaoManagerImpl;
import com.tencent.ibg.ipick.logic.user.database.dao.impl.UserInfoDaoImpl;
import com.tencent.ibg.ipick.logic.user.database.daomanager.UserInfoDaoManager;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;

import java.io.Serializable;

public class UserInfoDaoManagerImpl extends BaseAppDaoManagerImpl<UserInfo, Serializable> implements
        UserInfoDaoManager {

    @Override
    protected AppGenericDao<?, ?> appGenericDao() {
        return (AppGenericDao<?, ?>) BusinessDaoPortal.getInstance().findDao(UserInfoDaoImpl.class);
    }
}
