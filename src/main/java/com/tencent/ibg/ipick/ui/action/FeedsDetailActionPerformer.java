/*
 * Opens a feed's detail screen. The feed id comes directly from a String parameter or from the
 * "id" key of a JSONObject, and checkParameters rejects any other type with an error log. The
 * activity is started only for a non-empty id, so perform returns false for an empty string or a
 * missing key.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;
import android.content.Intent;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.ui.activity.feeds.FeedsDetailActivity;
import com.tencent.ibg.uilibrary.action.ActionParams;

import org.json.JSONObject;

public class FeedsDetailActionPerformer extends BaseActionPerformer {

    @Override
    public boolean perform(String action, Object param, Context ctx,
                              ActionParams actionParams) {
        boolean ret = false;
        if (checkParameters(action, param, ctx)) {
            String feedsId = null;

            // A String parameter is taken as the id itself and is not parsed as JSON.
            if (param instanceof String) {
                feedsId = (String) param;
            } else if (param instanceof JSONObject) {
                JSONObject json = (JSONObject) param;
                feedsId = JsonUtil.getString(json, "id");
            }

            if (!StringUtil.isEmpty(feedsId)) {
                Intent it = new Intent(ctx, FeedsDetailActivity.class);
                it.putExtra("KEY_FEEDS_ID", feedsId);
                // The data type extra is always sent as an empty string.
                it.putExtra("KEY_DATA_TYPE", "");
                ctx.startActivity(it);
                ret = true;
            }
        }
        return ret;
    }

    public boolean checkParameters(String action, Object param, Context ctx) {
        if (ctx != null && (param instanceof String || param instanceof JSONObject)) {
            return true;
        } else {
            Logger.error("FeedsDetailActionPerformer", "checkParameter error!!");
        }

        return false;
    }
}
