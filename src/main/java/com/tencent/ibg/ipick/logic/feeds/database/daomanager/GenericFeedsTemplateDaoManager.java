package com.tencent.ibg.ipick.logic.feeds.database.daomanager;

import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsThumbUpInfo;

import java.io.Serializable;

/**
 * Manager contract for FeedsThumbUpInfo; it adds nothing beyond AppDaoManager with a Serializable key.
 */
public interface GenericFeedsTemplateDaoManager extends AppDaoManager<FeedsThumbUpInfo, Serializable> {
}
