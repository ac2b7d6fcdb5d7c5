/*
 * Manages AccountInfo persistence on the shared base manager and links each account to the
 * UserInfo with the same id. Saving writes the nested UserInfo first, with the same flags, and
 * then the account. Loading by key fetches the account; when the account has an id but no
 * UserInfo, it pulls one through the UserInfo manager from DaoManagerProvider.
 */
package com.tencent.ibg.ipick.logic.user.database.daomanager.impl;

import com.tencent.ibg.businesslogic.manager.BusinessDaoPortal;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.exception.DaoManagerException;
import com.tencent.ibg.ipick.logic.DaoManagerProvider;
import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.base.database.daomanager.impl.BaseAppDaoManagerImpl;
import com.tencent.ibg.ipick.logic.user.database.dao.impl.AccountInfoDaoImpl;
import com.tencent.ibg.ipick.logic.user.database.daomanager.AccountInfoDaoManager;
import com.tencent.ibg.ipick.logic.user.database.module.AccountInfo;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;

import java.io.Serializable;

public class AccountInfoDaoManagerImpl extends BaseAppDaoManagerImpl<AccountInfo, Serializable> implements
        AccountInfoDaoManager {

    @Override
    protected AppGenericDao<?, ?> appGenericDao() {
        // Fetched from the BusinessDaoPortal singleton by implementation class on every call.
        return (AppGenericDao<?, ?>) BusinessDaoPortal.getInstance().findDao(AccountInfoDaoImpl.class);
    }

    @Override
    public AccountInfo createOrUpdateModule(AccountInfo module, boolean bQueryFirst, boolean bCreateIfNotExist,
            boolean bUpdate) {
        UserInfo userInfo = module.getmUserInfo();
        if (userInfo != null) {
            // mUserInfo is not a column of AccountInfo, so the user record needs its own save; a
            // null UserInfo skips this step.
            createOrUpdateModuleCommon(userInfo, bQueryFirst, bCreateIfNotExist, bUpdate);
        }
        return super.createOrUpdateModule(module, bQueryFirst, bCreateIfNotExist, bUpdate);
    }

    @Override
    public AccountInfo findByPK(Serializable pk) throws DaoManagerException {
        AccountInfo accountInfo = super.findByPK(pk);
        if (accountInfo != null) {

            // 防止null pointer

            if ((!StringUtil.isEmpty(accountInfo.getmUserId())) && (accountInfo.getmUserInfo() == null)) {
                // If the lookup returns null, mUserInfo simply stays null.
                UserInfo userInfo = this.getUserInfo(accountInfo.getmUserId());
                accountInfo.setmUserInfo(userInfo);
            }
        }

        return accountInfo;
    }

    protected UserInfo getUserInfo(String userId) throws DaoManagerException {
        return (UserInfo) DaoManagerProvider.getUserInfoDaoManager().findByPK(userId);
    }
}
