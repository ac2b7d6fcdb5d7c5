/*
 * Gives feed option records the generic save and load behaviour of BaseAppDaoManagerImpl, adding
 * only the choice of DAO.
 */
package com.tencent.ibg.ipick.logic.feeds.database.daomanager.impl;

import com.tencent.ibg.businesslogic.manager.BusinessDaoPortal;
import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.base.database.daomanager.impl.BaseAppDaoManagerImpl;
import com.tencent.ibg.ipick.logic.feeds.database.dao.impl.FeedsOptionsInfoDaoImpl;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.FeedsOptionsInfoDaoManager;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsOptionsInfo;

import java.io.Serializable;

public class FeedsOptionsInfoDaoManagerImpl extends BaseAppDaoManagerImpl<FeedsOptionsInfo, Serializable> implements
        FeedsOptionsInfoDaoManager
{

    /**
     * The returned DAO is the instance BusinessDaoPortal holds for FeedsOptionsInfoDaoImpl, cast
     * to the generic DAO type this manager works through.
     */
    @Override
    protected AppGenericDao<?, ?> appGenericDao()
    {
        return (AppGenericDao<?, ?>)BusinessDaoPortal.getInstance()
                .findDao(FeedsOptionsInfoDaoImpl.class);
    }

}
