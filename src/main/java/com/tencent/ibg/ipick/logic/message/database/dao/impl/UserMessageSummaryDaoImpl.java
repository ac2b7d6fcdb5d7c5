/*
 * Concrete DAO for UserMessageSummary rows, taking all its behaviour from BaseAppDaoImpl and found
 * through BusinessDaoPortal by UserMessageSummaryDaoManagerImpl.
 */
package com.tencent.ibg.ipick.logic.message.database.dao.impl;

import com.tencent.ibg.ipick.logic.base.database.dao.impl.BaseAppDaoImpl;
import com.tencent.ibg.ipick.logic.message.database.dao.UserMessageSummaryDao;
import com.tencent.ibg.ipick.logic.message.database.module.UserMessageSummary;

import java.io.Serializable;

public class UserMessageSummaryDaoImpl extends BaseAppDaoImpl<UserMessageSummary, Serializable> implements UserMessageSummaryDao {
    private static final String TAG = "UserMessageSummaryImpl";
}
