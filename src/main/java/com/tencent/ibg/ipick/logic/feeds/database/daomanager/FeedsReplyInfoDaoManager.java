package com.tencent.ibg.ipick.logic.feeds.database.daomanager;

import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsReplyInfo;

import java.io.Serializable;

/**
 * Manager contract for FeedsReplyInfo; it adds nothing beyond AppDaoManager with a Serializable key.
 */
public interface FeedsReplyInfoDaoManager extends AppDaoManager<FeedsReplyInfo, Serializable> {
}
