/*
 * Opens a user's check-in list, passing the String param as the user id under the extra
 * KEY_USER_ID.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;
import android.content.Intent;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.ui.activity.user.checkin.UserCheckInActivity;
import com.tencent.ibg.uilibrary.action.ActionParams;

public class UserCheckInListActionPerformer extends BaseActionPerformer {
    @Override
    public boolean perform(String actionType, Object param, Context ctx, ActionParams params) {
        boolean result = false;
        // A non-String param or a null context returns false before any cast, so the String cast
        // below cannot fail.
        if (!checkParameter(actionType, param, ctx)) {
            result = false;
        } else {
            String userId = (String) param;
            Logger.d("UserCheckInListActionPerformer", "doAction userId:" + userId);

            Intent intent = new Intent(ctx, UserCheckInActivity.class);
            // An empty user id passes checkParameter and is sent on as is.
            intent.putExtra("KEY_USER_ID", userId);
            ctx.startActivity(intent);

            result = true;
        }
        return result;
    }

    public boolean checkParameter(String actionType, Object param, Context ctx) {
        boolean result = true;
        // Because the param must be a String, the base class never applies its "needlogin" check
        // to this action.
        if (!(param instanceof String) || ctx == null) {
            result = false;
            Logger.e("UserCheckInListActionPerformer", "checkParameter error!!");
        }
        return result;
    }
}
