/*
 * Provides storage for FeedsIpickOfficialInfo records by inheriting everything from BaseAppDaoImpl
 * with a Serializable key; it declares no members and is typed as FeedsCommentDao.
 */
package com.tencent.ibg.ipick.logic.feeds.database.dao.impl;

import com.tencent.ibg.ipick.logic.base.database.dao.impl.BaseAppDaoImpl;
import com.tencent.ibg.ipick.logic.feeds.database.dao.FeedsCommentDao;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsIpickOfficialInfo;

import java.io.Serializable;

public class FeedsIpickOfficialInfoDaoImpl extends BaseAppDaoImpl<FeedsIpickOfficialInfo, Serializable> implements FeedsCommentDao {

}
