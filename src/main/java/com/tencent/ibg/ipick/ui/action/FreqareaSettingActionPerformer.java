/*
 * Opens FreqareaSettingActivity. When the context is a BaseAppActivity, the screen is started for
 * a result with request code 23, so that activity can receive the outcome. From any other context
 * it is a plain start, and no result comes back.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;
import android.content.Intent;

import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.activity.freqarea.FreqareaSettingActivity;
import com.tencent.ibg.uilibrary.action.ActionParams;

public class FreqareaSettingActionPerformer extends BaseActionPerformer {

    @Override
    public boolean perform(String action, Object param, Context ctx,
                              ActionParams actionParams) {
        boolean ret = false;
        if (checkParameters(action, param, ctx)) {

            Intent it = new Intent(ctx, FreqareaSettingActivity.class);
             // Only an Activity can start for a result, and 23 is the request code that activity
             // will see when the result is delivered.
             if (ctx instanceof BaseAppActivity) {
                ((BaseAppActivity) ctx).startActivityForResult(it, 23);
            } else {
                ctx.startActivity(it);

            }

            ret = true;
        }
        return ret;
    }

    public boolean checkParameters(String action, Object param, Context ctx) {
        if (ctx != null) {
            return true;
        }

        return false;
    }
}
