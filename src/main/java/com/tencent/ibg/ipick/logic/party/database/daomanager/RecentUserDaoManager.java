package com.tencent.ibg.ipick.logic.party.database.daomanager;

import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;
import com.tencent.ibg.ipick.logic.party.database.module.RecentUser;

import java.io.Serializable;

/**
 * Manager contract for RecentUser; it adds nothing beyond AppDaoManager with a Serializable key.
 */
public interface RecentUserDaoManager extends AppDaoManager<RecentUser, Serializable> {
}
