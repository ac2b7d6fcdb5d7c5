/*
 * Opens the user message list screen. The param is ignored, so perform returns false only for a
 * null context.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;
import android.content.Intent;

import com.tencent.ibg.ipick.ui.activity.message.UserMessageListActivity;
import com.tencent.ibg.uilibrary.action.ActionParams;

public class UserMessageListActionPerformer extends BaseActionPerformer {
    @Override
    public boolean perform(String actionType, Object param, Context ctx, ActionParams params) {
        boolean result = false;
        if (!checkParameter(actionType, param, ctx)) {
            result = false;
        } else {
            Intent intent = new Intent(ctx, UserMessageListActivity.class);
            ctx.startActivity(intent);
            result = true;
        }
        return result;
    }

    public boolean checkParameter(String actionType, Object param, Context ctx) {
        boolean result = true;
        // No param type is required, so null and JSON params both pass; only the context is
        // checked.
        if (ctx == null) {
            result = false;
        }
        return result;
    }

}
