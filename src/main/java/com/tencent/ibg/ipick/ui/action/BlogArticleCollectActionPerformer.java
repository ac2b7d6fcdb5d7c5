/*
 * Handles a request to bookmark or unbookmark a blog article. perform requires a JSONObject param
 * and a context that implements BookmarkListener, reads "articleid" and "iscollect", and passes
 * them to collectArticle. collectArticle shows the login dialog, and its
 * BlogArticleCollectLoginCallback makes the bookmark call once login succeeds.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.ui.view.login.LoginDialogBuilder;
import com.tencent.ibg.ipick.logic.blog.callback.BookmarkListener;
import com.tencent.ibg.uilibrary.action.ActionParams;

import org.json.JSONObject;

public class BlogArticleCollectActionPerformer extends BaseActionPerformer {
    @Override
    public boolean perform(String actionType, Object param, Context ctx,
                           ActionParams params) {
        boolean result = false;
        if (checkParameter(actionType, param, ctx)) {
            JSONObject jsonParam = (JSONObject) param;

            if (jsonParam == null) {
                Logger.d("BlogArticleCollectActionPerformer", "doAction json param error!");
            } else {
                String articleId = JsonUtil.getString(jsonParam, "articleid");
                boolean isCollect = JsonUtil.getBoolean2(jsonParam, "iscollect");
                Logger.d("BlogArticleCollectActionPerformer", "doAction article id:" + articleId
                        + ", isCollect:" + isCollect);

                collectArticle(ctx, articleId, isCollect);

                // True is returned as soon as the dialog is shown, before login or the bookmark
                // request has happened.
                result = true;
            }
        }
        return result;
    }

    public boolean checkParameter(String actionType, Object param, Context ctx) {
        boolean result = false;
        if (!(param instanceof JSONObject) || ctx == null) {
            Logger.e("BlogArticleCollectActionPerformer", "checkParameter error!!");
        } else if (!(ctx instanceof BookmarkListener)) {
            Logger.e("BlogArticleCollectActionPerformer", "ctx need impl IAddBookmarkDelegate!");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Shows the login dialog on every call, including when the base class has already shown one
     * because of "needlogin".
     */
    protected void collectArticle(final Context ctx, final String articleId, final boolean isCollect) {
        //登录
        LoginDialogBuilder.with(ctx)
                .setCallback(new BlogArticleCollectLoginCallback(this, articleId, isCollect, ctx))
                .show();
    }
}
