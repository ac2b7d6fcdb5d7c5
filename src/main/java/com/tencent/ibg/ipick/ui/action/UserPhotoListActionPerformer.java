/*
 * Opens a user's photo list, passing the String param as the user id under the extra KEY_USER_ID.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;
import android.content.Intent;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.ui.activity.user.photo.UserPhotoListActivity;
import com.tencent.ibg.uilibrary.action.ActionParams;

public class UserPhotoListActionPerformer extends BaseActionPerformer {
    @Override
    public boolean perform(String actionType, Object param, Context ctx, ActionParams params) {
        boolean result = false;
        // A failed check returns false before the String cast, so a wrong param type never reaches
        // the cast.
        if (!checkParameter(actionType, param, ctx)) {
            result = false;
        } else {
            String userId = (String) param;
            Logger.d("UserPhotoListActionPerformer", "doAction userId:" + userId);

            Intent intent = new Intent(ctx, UserPhotoListActivity.class);
            // The user id is sent on without an emptiness check, so an empty string arrives at the
            // activity unchanged.
            intent.putExtra("KEY_USER_ID", userId);
            ctx.startActivity(intent);

            result = true;
        }
        return result;
    }

    public boolean checkParameter(String actionType, Object param, Context ctx) {
        boolean result = true;
        // Since only String params pass, the base class's JSON "needlogin" check is never applied
        // to this action.
        if (!(param instanceof String) || ctx == null) {
            result = false;
            Logger.e("UserPhotoListActionPerformer", "checkParameter error!!");
        }
        return result;
    }
}
