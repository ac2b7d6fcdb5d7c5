/*
 * Opens the praise list screen for one feed, using the same id rules as the feed detail action. A
 * String parameter is the id itself, a JSONObject supplies it under "id", and any other type fails
 * checkParameters. When the id is empty, nothing is started and false is returned.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;
import android.content.Intent;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.ui.activity.feeds.FeedsPraiseListActivity;
import com.tencent.ibg.uilibrary.action.ActionParams;

import org.json.JSONObject;

public class FeedsPraiseListActionPerformer extends BaseActionPerformer {

    @Override
    public boolean perform(String action, Object param, Context ctx,
                              ActionParams actionParams) {
        boolean ret = false;
        if (checkParameters(action, param, ctx)) {
            String feedsId = null;

            if (param instanceof String) {
                feedsId = (String) param;
            } else if (param instanceof JSONObject) {
                JSONObject json = (JSONObject) param;
                feedsId = JsonUtil.getString(json, "id");
            }

            // An empty or missing id ends here with false and no log entry.
            if (!StringUtil.isEmpty(feedsId)) {
                Intent it = new Intent(ctx, FeedsPraiseListActivity.class);
                it.putExtra("KEY_FEEDS_ID", feedsId);
                // Sent as an empty string, as in the feed detail action.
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
            Logger.error("FeedsPraiseListActionPerformer", "checkParameter error!!");
        }

        return false;
    }
}
