package com.tencent.ibg.ipick.logic.blog.callback;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

/**
 * Listener for loadArticles; reports a start and then the outcome with retCode and count.
 */
public interface ArticleListLoadCallback extends BaseRequestListener {
    void onListFailed();

    void onListLoaded(boolean hasMore, int pageIndex, int totalNum);
}
