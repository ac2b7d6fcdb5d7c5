package com.tencent.ibg.ipick.logic.blog.callback;

import com.tencent.ibg.commonlogic.base.OperationDelegate;

/**
 * Listener for loadBlogs; success is a boxed Boolean, so allow for null before unboxing
 * it.
 */
public interface RefreshCallback extends OperationDelegate{
    void onRefreshFailed();
    void onRefreshDone(Boolean hasMore, int pageIndex);
}
