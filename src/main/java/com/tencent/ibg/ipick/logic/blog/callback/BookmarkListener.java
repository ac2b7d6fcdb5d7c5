/*
 * Callback for a bookmark request: failure with the requested flag, or success with the stored
 * summary, possibly null.
 */
package com.tencent.ibg.ipick.logic.blog.callback;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;
import com.tencent.ibg.ipick.logic.blog.database.module.ArticleSummary;

public interface BookmarkListener extends BaseRequestListener {
    void onBookmarkFailed(boolean isAddBookmark);

    void onSummaryLoaded(ArticleSummary summary);
}
