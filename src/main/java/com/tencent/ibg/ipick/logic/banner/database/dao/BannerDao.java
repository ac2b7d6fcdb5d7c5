package com.tencent.ibg.ipick.logic.banner.database.dao;

import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;

/**
 * Adds no methods beyond AppGenericDao.
 */
public interface BannerDao
        extends AppGenericDao
{
}
