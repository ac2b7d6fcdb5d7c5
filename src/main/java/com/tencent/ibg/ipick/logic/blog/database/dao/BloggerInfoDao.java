/*
 * DAO contract for BloggerInfo records with a Serializable key; it declares nothing beyond
 * AppGenericDao.
 */
package com.tencent.ibg.ipick.logic.blog.database.dao;

import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.blog.database.module.BloggerInfo;

import java.io.Serializable;

public interface BloggerInfoDao extends AppGenericDao<BloggerInfo, Serializable> {
}
