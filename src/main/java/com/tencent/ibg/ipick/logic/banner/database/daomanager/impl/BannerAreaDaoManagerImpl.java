/*
 * Supplies the BannerArea DAO to the shared manager base. BaseAppDaoManagerImpl calls
 * appGenericDao whenever it needs the underlying DAO, and this subclass answers with the instance
 * the DAO portal has registered for BannerAreaDaoImpl.
 */
package com.tencent.ibg.ipick.logic.banner.database.daomanager.impl;

import com.tencent.ibg.businesslogic.manager.BusinessDaoPortal;
import com.tencent.ibg.ipick.logic.banner.database.dao.impl.BannerAreaDaoImpl;
import com.tencent.ibg.ipick.logic.banner.database.daomanager.BannerAreaDaoManager;
import com.tencent.ibg.ipick.logic.banner.database.module.BannerArea;
import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.base.database.daomanager.impl.BaseAppDaoManagerImpl;

import java.io.Serializable;

public class BannerAreaDaoManagerImpl extends BaseAppDaoManagerImpl<BannerArea, Serializable> implements BannerAreaDaoManager {

    @Override
    protected AppGenericDao<?, ?> appGenericDao() {
        // The lookup is keyed by the DAO class. Its result is cast raw to AppGenericDao, which
        // BannerAreaDaoImpl satisfies through BaseAppDaoImpl.
        return (AppGenericDao) BusinessDaoPortal.getInstance().findDao(BannerAreaDaoImpl.class);
    }
}
