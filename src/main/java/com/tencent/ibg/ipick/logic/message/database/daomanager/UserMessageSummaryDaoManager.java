/*
 * Declares the manager type for UserMessageSummary modules, keyed by Serializable and built on the
 * shared AppDaoManager contract.
 */
package com.tencent.ibg.ipick.logic.message.database.daomanager;

import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;
import com.tencent.ibg.ipick.logic.message.database.module.UserMessageSummary;

import java.io.Serializable;

public interface UserMessageSummaryDaoManager extends AppDaoManager<UserMessageSummary, Serializable> {
}
