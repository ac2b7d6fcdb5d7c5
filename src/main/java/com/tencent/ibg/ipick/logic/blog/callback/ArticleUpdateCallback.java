package com.tencent.ibg.ipick.logic.blog.callback;

import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.ipick.logic.blog.database.module.ArticleSummary;

/**
 * Listener for loadArticleSummary; onArticleFailed reports a failed request and carries no result.
 */
public interface ArticleUpdateCallback extends OperationDelegate {
    void onArticleChanged(ArticleSummary articleSummary);
    void onArticleFailed();
}
