/*
 * Opens a user's feed screen, taking the user id either from a plain String param or from the
 * "userid" field of a JSONObject param.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;
import android.content.Intent;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.ui.activity.feeds.UserFeedsActivity;
import com.tencent.ibg.uilibrary.action.ActionParams;

import org.json.JSONObject;

public class UserFeedsActionPerformer extends BaseActionPerformer {
    @Override
    public boolean perform(String actionType, Object param, Context ctx, ActionParams params) {
        boolean result = false;
        if (!checkParameter(actionType, param, ctx)) {
            result = false;
        } else {
            String userId = null;
            // A String param is used directly and skips the base class's "needlogin" check; only a
            // JSON param can have been held back for login first.
            if (param instanceof String) {
                userId = (String) param;
            } else if (param instanceof JSONObject) {
                JSONObject jsonParam = (JSONObject) param;
                userId = JsonUtil.getString(jsonParam, "userid");
            }
            // An empty id starts nothing and returns false; for example, a JSON param whose
            // "userid" is "" gives false even though checkParameter passed.
            if (!StringUtil.isEmpty(userId)) {
                Intent intent = new Intent(ctx, UserFeedsActivity.class);
                intent.putExtra("KEY_USER_ID", userId);
                ctx.startActivity(intent);

                result = true;
            }
        }

        return result;
    }

    public boolean checkParameter(String actionType, Object param, Context ctx) {
        boolean result = true;
        // Any param that is neither a String nor a JSONObject fails here, null included.
        if (ctx == null || !(param instanceof String || param instanceof JSONObject)) {
            result = false;
            Logger.e("UserFeedsActionPerformer", "checkParameter error!!");
        }
        return result;
    }
}
