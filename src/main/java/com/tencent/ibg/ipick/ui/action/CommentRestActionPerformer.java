/*
 * Handles a comment-on-restaurant action: after checking the parameter, it takes the restaurant id
 * from a String or from a JSONObject's "restaurantid", asks the restaurant logic manager to open
 * its post-feeds screen, and reports whether it did.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.uilibrary.action.ActionParams;

import org.json.JSONObject;

/**
 * Opens restaurant detail through the restaurant logic manager. The parameter is the restaurant id
 * as a String, or a JSON action's JSONObject holding it under "restaurantid".
 */
public class CommentRestActionPerformer extends BaseActionPerformer {

    @Override
    public boolean perform(String action, Object param, Context ctx, ActionParams actionParams) {
        boolean ret = false;
        if (checkParameters(action, param, ctx)) {
            // The cast to String holds because checkParameters lets through only a String or a
            // JSONObject.
            String restaurantId = param instanceof JSONObject ? JsonUtil.getString((JSONObject) param, "restaurantid") : (String) param;
            Logger.d("CommentRestActionPerformer", "doAction restaurantId:" + restaurantId);
            LogicManagerProvider.getRestaurantLogicManager().openPostFeeds(ctx, restaurantId, 0, null);
            ret = true;
        }
        // False means the check failed and nothing was opened.
        return ret;
    }


    public boolean checkParameters(String action, Object param, Context ctx) {
        // action is not checked; only a non-null param of one of the two types with a non-null
        // context passes.
        if (param != null && (param instanceof String || param instanceof JSONObject) &&  ctx != null) {
            return true;

        } else {
            Logger.error("CommentRestActionPerformer", "checkParameter error!!");
        }

        return false;
    }
}
