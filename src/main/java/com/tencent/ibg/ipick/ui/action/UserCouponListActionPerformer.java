/*
 * Opens a user's coupon list, passing the String param as the user id under the extra KEY_USER_ID.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;
import android.content.Intent;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.ui.activity.user.UserCouponListActivity;
import com.tencent.ibg.uilibrary.action.ActionParams;

public class UserCouponListActionPerformer extends BaseActionPerformer {
    @Override
    public boolean perform(String actionType, Object param, Context ctx, ActionParams params) {
        boolean result = false;
        // A false check ends perform with false before the cast, so only String params reach the
        // cast.
        if (!checkParameter(actionType, param, ctx)) {
            result = false;
        } else {
            String userId = (String) param;
            Logger.d("UserCouPonListActionPerformer", "doAction userId:" + userId);
            Intent intent = new Intent(ctx, UserCouponListActivity.class);
            // The id is passed on without an emptiness check, so an empty string reaches the
            // activity as is.
            intent.putExtra("KEY_USER_ID", userId);
            ctx.startActivity(intent);
            result = true;
        }
        return result;
    }

    public boolean checkParameter(String actionType, Object param, Context ctx) {
        boolean result = true;
        // Requiring a String also means the base class's JSON "needlogin" check never applies to
        // this action.
        if (!(param instanceof String) || ctx == null) {
            result = false;
            Logger.e("UserCouPonListActionPerformer", "checkParameter error!!");
        }
        return result;
    }
}
