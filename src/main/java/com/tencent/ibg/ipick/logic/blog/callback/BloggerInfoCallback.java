package com.tencent.ibg.ipick.logic.blog.callback;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;
import com.tencent.ibg.ipick.logic.blog.database.module.BloggerInfo;

/**
 * Listener for followBlogger; receives the follow state and the blogger record.
 */
public interface BloggerInfoCallback extends BaseRequestListener {
    void onFollowChanged(boolean follow);
    void onBloggerInfo(BloggerInfo bloggerInfo);
}
