/*
 * Opens the article detail screen from an action. The parameter is either a JSON string or a
 * JSONObject, and it supplies an article id and a URL that go into the intent as extras. perform
 * runs only after checkParameters accepts the context, and it returns true once the activity has
 * been started.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;
import android.content.Intent;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.activity.blog.ArticleDetailActivity;
import com.tencent.ibg.uilibrary.action.ActionParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleDetailActionPerformer extends BaseActionPerformer {

    @Override
    public boolean perform(String action, Object param, Context ctx, ActionParams actionParams) {
        boolean ret = false;
        if (checkParameters(action, param, ctx)) {
            JSONObject json = null;

            // A String parameter is parsed as JSON text. On a parse error the stack trace is
            // printed and json stays null.
            if (param instanceof String) {
                String str = (String) param;
                try {
                    json = new JSONObject(str);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {

                // Any parameter that is not a String is treated as a JSONObject.
                json = (JSONObject) param;
            }

            String articleId = JsonUtil.getString(json, "articleid");
            String url = JsonUtil.getString(json, "url");

            Intent it = new Intent(ctx, ArticleDetailActivity.class);
            it.putExtra("KEY_BLOG_ARTICLE_ID", articleId);
            it.putExtra("KEY_WEB_URL", url);
            ctx.startActivity(it);

            ret = true;
        }
        return ret;
    }

    /**
     * Accepts any action and parameter as long as a context exists. The parameter's type is left
     * to perform.
     */
    public boolean checkParameters(String action, Object param, Context ctx) {
        if (ctx != null) {
            return true;
        }

        return false;
    }
}
