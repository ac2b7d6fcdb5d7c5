/*
 * Listener passed to setFavorite; it hears the new favorite state, and the updated summary
 * together with that state.
 */
package com.tencent.ibg.ipick.logic.blog.callback;

import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.ipick.logic.blog.database.module.ArticleSummary;

public interface ArticleSummaryCallback extends OperationDelegate{
    void onFavoriteChanged(boolean favorite);
    void onArticleSummaryUpdated(ArticleSummary articleSummary, boolean favorite);
}
