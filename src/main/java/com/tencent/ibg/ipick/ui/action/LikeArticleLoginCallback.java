/*
 * Finishes a deferred article like after login. On success it asks the blog logic manager to set
 * the favorite state for the stored article id and flag, reporting to the stored context cast to
 * ArticleSummaryCallback. That cast depends on BlogArticleLikeActionPerformer having checked the
 * interface before it created this callback.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.blog.callback.ArticleSummaryCallback;
import com.tencent.ibg.ipick.ui.view.login.LoginCallback2;

class LikeArticleLoginCallback
    implements LoginCallback2 {

    /**
     * Performer that requested the login.
     */
    final BlogArticleLikeActionPerformer performer;

    final String articleId;

    final boolean isLike;

    final Context ctx;

    LikeArticleLoginCallback(BlogArticleLikeActionPerformer performer, String articleId, boolean isLike, Context ctx) {
        this.performer = performer;
        this.articleId = articleId;
        this.isLike = isLike;
        this.ctx = ctx;
    }

    @Override
    public void onLoginSuccess() {
        LogicManagerProvider.getBlogLogicManager().setFavorite(
                articleId, isLike,
                (ArticleSummaryCallback) ctx);
    }
}
