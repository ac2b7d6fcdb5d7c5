/*
 * Data-access interface for BannerArea records keyed by Serializable ids, taking all operations
 * from AppGenericDao.
 */
package com.tencent.ibg.ipick.logic.banner.database.dao;

import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.banner.database.module.BannerArea;

import java.io.Serializable;

public interface BannerDao
        extends AppGenericDao<BannerArea, Serializable>
{
}
