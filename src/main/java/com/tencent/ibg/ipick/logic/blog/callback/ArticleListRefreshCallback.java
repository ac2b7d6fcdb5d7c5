package com.tencent.ibg.ipick.logic.blog.callback;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

/**
 * Listener for loadUserArticles; the same shape as ArticleListLoadCallback under other method
 * names.
 */
public interface ArticleListRefreshCallback extends BaseRequestListener {
    void onRefreshFailed();

    void onRefreshed(boolean hasMore, int pageIndex, int totalNum);
}
