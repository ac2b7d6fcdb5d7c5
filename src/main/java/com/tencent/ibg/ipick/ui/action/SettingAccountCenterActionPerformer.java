/*
 * Opens the account center settings screen. checkParameter requires a JSONObject param, but
 * perform never reads it; only the base class looks at it, for its "needlogin" field, before this
 * perform runs.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;
import android.content.Intent;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.ui.activity.setting.SettingAccountCenterActivity;
import com.tencent.ibg.uilibrary.action.ActionParams;

import org.json.JSONObject;

public class SettingAccountCenterActionPerformer extends BaseActionPerformer {
    @Override
    public boolean perform(String actionType, Object param, Context ctx, ActionParams params) {
        boolean result = false;
        if (checkParameter(actionType, param, ctx)) {
            Intent intent = new Intent(ctx, SettingAccountCenterActivity.class);
            ctx.startActivity(intent);
            result = true;
        }
        return result;
    }

    public boolean checkParameter(String actionType, Object param, Context ctx) {
        boolean result = true;
        // A null context or a non-JSON param makes perform return false without starting anything.
        if (!(param instanceof JSONObject) || ctx == null) {
            result = false;
            Logger.e("SettingAccountCenterPerformer", "checkParameter error!!");
        }
        return result;
    }
}
