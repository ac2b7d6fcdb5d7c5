/*
 * Opens the blog entry list screen for one article list. perform copies four values from a
 * JSONObject parameter into a Bundle: the list id, the name, a can-change-category value and a
 * sort index. It then starts the activity with that Bundle. Both integers default to 0 when their
 * keys are missing.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.activity.blog.BlogEntryActivity;
import com.tencent.ibg.uilibrary.action.ActionParams;

import org.json.JSONObject;

public class BlogEntryActionPerformer extends BaseActionPerformer {

    @Override
    public boolean perform(String action, Object param, Context ctx, ActionParams actionParams) {
        boolean ret = false;
        if (checkParameters(action, param, ctx)) {
            // checkParameters only checks the context, so the parameter is assumed here to be a
            // JSONObject.
            JSONObject json = (JSONObject) param;

            Bundle bundle = new Bundle();
            String id = JsonUtil.getString(json, "listid");
            String name = JsonUtil.getString(json, "name");
            // Carried as an int rather than a boolean, and 0 when the key is absent.
            int canChangeCategory = JsonUtil.getInt(json, "canChangeCategory", 0);
            int sortIndex = JsonUtil.getInt(json, "sortindex", 0);
            bundle.putString("KEY_ARTICLE_LIST_ID", id);
            bundle.putString("KEY_ARTICLE_LIST_NAME", name);
            bundle.putInt("KEY_ARTICLE_CAN_CHANGECATEGORY", canChangeCategory);
            bundle.putInt("KEY_ARTICLE_SORT_INDEX", sortIndex);

            Intent intent = new Intent(ctx, BlogEntryActivity.class);
            intent.putExtras(bundle);
            ctx.startActivity(intent);

            ret = true;
        }

        return ret;
    }

    /**
     * Only a non-null context is required.
     */
    public boolean checkParameters(String action, Object param, Context ctx) {
        if (ctx != null) {
            return true;
        }

        return false;
    }
}
