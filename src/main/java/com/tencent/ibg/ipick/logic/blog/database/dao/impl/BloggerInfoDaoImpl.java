/*
 * Concrete DAO for BloggerInfo that takes all its behavior from BaseAppDaoImpl;
 * BloggerInfoDaoManagerImpl finds it by this class through BusinessDaoPortal.findDao.
 */
package com.tencent.ibg.ipick.logic.blog.database.dao.impl;

import com.tencent.ibg.ipick.logic.base.database.dao.impl.BaseAppDaoImpl;
import com.tencent.ibg.ipick.logic.blog.database.dao.BloggerInfoDao;
import com.tencent.ibg.ipick.logic.blog.database.module.BloggerInfo;

import java.io.Serializable;

public class BloggerInfoDaoImpl extends BaseAppDaoImpl<BloggerInfo, Serializable> implements BloggerInfoDao {
}
