package com.tencent.ibg.ipick.logic.blog.callback;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

/**
 * Listener for loadArticlesByType; success is a boxed Boolean and can hold null.
 */
public interface FollowListCallback extends BaseRequestListener{
    void onLoadFailed();
    void onLoadDone(Boolean hasMore, int pageIndex);
}
