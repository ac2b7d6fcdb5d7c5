/*
 * Manager for BloggerInfo records that adds only the DAO lookup to BaseAppDaoManagerImpl; both
 * summary managers read bloggers by blogger id through the manager that DaoManagerProvider
 * returns.
 */
package com.tencent.ibg.ipick.logic.blog.database.daomanager.impl;

import com.tencent.ibg.businesslogic.manager.BusinessDaoPortal;
import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.base.database.daomanager.impl.BaseAppDaoManagerImpl;
import com.tencent.ibg.ipick.logic.blog.database.dao.impl.BloggerInfoDaoImpl;
import com.tencent.ibg.ipick.logic.blog.database.daomanager.BloggerInfoDaoManager;
import com.tencent.ibg.ipick.logic.blog.database.module.BloggerInfo;

import java.io.Serializable;

public class BloggerInfoDaoManagerImpl extends BaseAppDaoManagerImpl<BloggerInfo, Serializable> implements BloggerInfoDaoManager {
    @Override
    protected AppGenericDao<?, ?> appGenericDao() {
        // Fetches BloggerInfoDaoImpl from BusinessDaoPortal by class on every call.
        return (AppGenericDao<?, ?>) BusinessDaoPortal.getInstance().findDao(BloggerInfoDaoImpl.class);
    }
}
