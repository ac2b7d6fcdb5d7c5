/*
 * Manager contract for ArticleSummary with a Serializable key; it adds nothing beyond
 * AppDaoManager.
 */
package com.tencent.ibg.ipick.logic.blog.database.daomanager;

import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;
import com.tencent.ibg.ipick.logic.blog.database.module.ArticleSummary;

import java.io.Serializable;

public interface ArticleSummaryDaoManager extends AppDaoManager<ArticleSummary, Serializable> {
}
