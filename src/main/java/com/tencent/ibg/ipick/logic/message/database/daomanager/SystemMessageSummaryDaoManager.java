/*
 * Declares the manager type for SystemMessageSummary modules, keyed by Serializable and built on
 * the shared AppDaoManager contract.
 */
package com.tencent.ibg.ipick.logic.message.database.daomanager;

import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;
import com.tencent.ibg.ipick.logic.message.database.module.SystemMessageSummary;

import java.io.Serializable;

public interface SystemMessageSummaryDaoManager extends
        AppDaoManager<SystemMessageSummary, Serializable> {
}
