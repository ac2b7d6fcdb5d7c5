/*
 * Opens the system message list screen. The param is neither checked nor read, so perform returns
 * false only for a null context.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;
import android.content.Intent;

import com.tencent.ibg.ipick.ui.activity.message.SystemMessageListActivity;
import com.tencent.ibg.uilibrary.action.ActionParams;

public class SystemMessageListActionPerformer extends BaseActionPerformer {
    @Override
    public boolean perform(String actionType, Object param, Context ctx,
                           ActionParams params) {
        boolean result = false;
        if (checkParameter(actionType, param, ctx)) {
            Intent intent = new Intent(ctx, SystemMessageListActivity.class);
            ctx.startActivity(intent);
            result = true;
        }
        return result;
    }

    /**
     * Any param is accepted here, null included; a JSONObject param can still be held back first
     * by the base class's "needlogin" check.
     */
    public boolean checkParameter(String actionType, Object param, Context ctx) {
        boolean result = true;
        if (ctx == null) {
            result = false;
        }
        return result;
    }
}
