/*
 * Manager contract for BloggerInfo with a Serializable key; it adds nothing beyond AppDaoManager.
 */
package com.tencent.ibg.ipick.logic.blog.database.daomanager;

import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;
import com.tencent.ibg.ipick.logic.blog.database.module.BloggerInfo;

import java.io.Serializable;

public interface BloggerInfoDaoManager extends AppDaoManager<BloggerInfo, Serializable> {
}
