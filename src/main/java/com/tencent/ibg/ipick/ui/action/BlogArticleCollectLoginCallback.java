/*
 * Holds the article id, collect flag and context captured by BlogArticleCollectActionPerformer
 * until login succeeds. It then asks the blog logic manager to set the bookmark, with the context
 * serving as the BookmarkListener for the result.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.blog.callback.BookmarkListener;
import com.tencent.ibg.ipick.ui.view.login.LoginCallback2;

class BlogArticleCollectLoginCallback implements LoginCallback2 {
    final BlogArticleCollectActionPerformer performer;
    final String articleId;
    final boolean isCollect;
    final Context ctx;

    BlogArticleCollectLoginCallback(BlogArticleCollectActionPerformer blogArticleCollectActionPerformer, String articleId, boolean isCollect, Context ctx) {
        this.performer = blogArticleCollectActionPerformer;
        this.articleId = articleId;
        this.isCollect = isCollect;
        this.ctx = ctx;
    }

    /**
     * The cast relies on checkParameter having required the context to implement BookmarkListener.
     */
    @Override
    public void onLoginSuccess() {
        //登录后收藏
        LogicManagerProvider.getBlogLogicManager().setArticleBookmark(articleId, Boolean.valueOf(isCollect), (BookmarkListener) ctx);
    }
}
