/*
 * Opens a user's collection list, passing the String param as the user id under the extra
 * KEY_USER_ID.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;
import android.content.Intent;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.ui.activity.user.UserCollectListActivity;
import com.tencent.ibg.uilibrary.action.ActionParams;

public class UserCollectListActionPerformer extends BaseActionPerformer {
    @Override
    public boolean perform(String actionType, Object param, Context ctx, ActionParams params) {
        boolean result = false;
        // checkParameter runs before the cast, so a null or non-String param returns false instead
        // of throwing.
        if (!checkParameter(actionType, param, ctx)) {
            result = false;
        } else {
            String userId = (String) param;
            Logger.d("UserCollectListActionPerformer", "doAction userId:" + userId);

            Intent intent = new Intent(ctx, UserCollectListActivity.class);
            // The id is not checked for emptiness, so an empty string reaches the activity
            // unchanged.
            intent.putExtra("KEY_USER_ID", userId);
            ctx.startActivity(intent);
            result = true;
        }
        return result;
    }

    public boolean checkParameter(String actionType, Object param, Context ctx) {
        boolean result = true;
        // A String param never meets the base class's "needlogin" check, which applies only to
        // JSONObject params.
        if (!(param instanceof String) || ctx == null) {
            result = false;
            Logger.e("UserCollectListActionPerformer", "checkParameter error!!");
        }
        return result;
    }
}
