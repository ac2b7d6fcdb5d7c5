/*
 * Manager contract for BlogArticleUserRelation with a Serializable key; it declares nothing of its
 * own beyond AppDaoManager.
 */
package com.tencent.ibg.ipick.logic.blog.database.daomanager;

import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;
import com.tencent.ibg.ipick.logic.blog.database.module.BlogArticleUserRelation;

import java.io.Serializable;

public interface BlogArticleUserRelationDaoManager extends AppDaoManager<BlogArticleUserRelation, Serializable> {
}
