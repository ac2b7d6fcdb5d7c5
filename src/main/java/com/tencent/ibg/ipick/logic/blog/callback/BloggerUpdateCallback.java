package com.tencent.ibg.ipick.logic.blog.callback;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;
import com.tencent.ibg.ipick.logic.blog.database.module.BloggerInfo;

/**
 * Listener for loadBloggerInfo; a failure is reported without any BloggerInfo.
 */
public interface BloggerUpdateCallback extends BaseRequestListener {
    void onBloggerChanged(BloggerInfo bloggerInfo);
    void onBloggerFailed();
}
