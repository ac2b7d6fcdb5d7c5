/*
 * Opens a blogger's detail screen. The blogger id comes either directly from a String parameter or
 * from the "bloggerid" key of a JSONObject. The id goes into the KEY_BLOGGER_ID extra, and perform
 * returns true whenever the context is present.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;
import android.content.Intent;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.activity.blog.BloggerDetailActivity;
import com.tencent.ibg.uilibrary.action.ActionParams;

import org.json.JSONObject;

public class BloggerDetailActionPerformer extends BaseActionPerformer {

    @Override
    public boolean perform(String action, Object param, Context ctx,
            ActionParams actionParams) {
        boolean ret = false;
        if (checkParameters(action, param, ctx)) {
            // Stays null for any other parameter type, and the activity is then started with a
            // null id.
            String bloggerId = null;

            if (param instanceof String) {
                bloggerId = (String) param;
            } else if (param instanceof JSONObject) {
                JSONObject json = (JSONObject) param;
                bloggerId = JsonUtil.getString(json, "bloggerid");
            }

            Intent it = new Intent(ctx, BloggerDetailActivity.class);
            it.putExtra("KEY_BLOGGER_ID", bloggerId);
            ctx.startActivity(it);

            ret = true;
        }
        return ret;
    }

    /**
     * Checks only the context, not the parameter.
     */
    public boolean checkParameters(String action, Object param, Context ctx) {
        if (ctx != null) {
            return true;
        }

        return false;
    }
}
