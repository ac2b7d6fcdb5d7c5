/*
 * Handles a like or unlike request for a blog article. perform reads the article id and the
 * "addfav" flag from a JSONObject parameter and hands them to likeArticle, which only shows a
 * login dialog. LikeArticleLoginCallback sends the actual favorite request once login succeeds. It
 * reports to the context as an ArticleSummaryCallback, which is why checkParameters requires the
 * context to implement that interface.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.logic.blog.callback.ArticleSummaryCallback;
import com.tencent.ibg.ipick.ui.view.login.LoginDialogBuilder;
import com.tencent.ibg.uilibrary.action.ActionParams;

import org.json.JSONObject;

public class BlogArticleLikeActionPerformer extends BaseActionPerformer
{

    @Override
    public boolean perform(String action, Object param, Context ctx, ActionParams actionParams) {
        boolean ret = false;
        if (checkParameters(action, param, ctx)) {
            JSONObject json = (JSONObject)param;
            if (json == null) {
                Logger.d("CommentRestActionPerformer", "doAction json param error!");
            } else {
                String articleId = JsonUtil.getString(json, "articleid");
                // The "addfav" value becomes isLike and is passed unchanged to the favorite
                // request.
                boolean isLike = JsonUtil.getBoolean(json, "addfav");

                Logger.d("CommentRestActionPerformer", "doAction article id:" + articleId + ", isLike:" + isLike);

                likeArticle(ctx, articleId, isLike);

                ret = true;
            }

        }
        return ret;
    }

    /**
     * Returns true only when param is a non-null JSONObject and ctx is non-null and implements
     * ArticleSummaryCallback. Each failing case is logged as an error.
     */
    public boolean checkParameters(String action, Object param, Context ctx) {
        if (param != null && param instanceof JSONObject &&  ctx != null) {

            // 确保ctx实现ArticleSummaryCallback
            if (!(ctx instanceof ArticleSummaryCallback))
            {
                Logger.error("CommentRestActionPerformer", "ctx need impl ILikeBlogArticleDelegate!");
            }
            else
            {
                return true;
            }

        } else {
            Logger.error("CommentRestActionPerformer", "checkParameter error!!");
        }

        return false;
    }

    /**
     * Defers the like until the login dialog reports success. The callback holds the id, the flag
     * and the context until then.
     */
    protected void likeArticle(Context ctx, final String articleId, final boolean isLike) {
        LoginDialogBuilder.with(ctx)
                .setCallback(new LikeArticleLoginCallback(this, articleId, isLike, ctx))
                .show();
    }

}
