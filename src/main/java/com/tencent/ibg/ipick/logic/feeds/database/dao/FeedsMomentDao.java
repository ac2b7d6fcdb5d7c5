package com.tencent.ibg.ipick.logic.feeds.database.dao;

import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;

/**
 * Declares no methods, so every operation comes from AppGenericDao.
 */
public interface FeedsMomentDao extends AppGenericDao {

}
