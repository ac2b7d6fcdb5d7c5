package com.tencent.ibg.ipick.logic.blog.database.dao;

import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;

/**
 * Declares nothing beyond AppGenericDao; BloggerInfoDaoImpl implements it.
 */
public interface BloggerInfoDao extends AppGenericDao{
}
