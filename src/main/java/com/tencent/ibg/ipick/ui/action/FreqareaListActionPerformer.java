/*
 * Opens the list screen, passing any parameter whose toString() is non-empty as the
 * KEY_DATA_BUNDLE string extra. Unlike the friend feeds action, this one does not check the
 * parameter's type. perform returns true whenever the context is present.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.ibg.ipick.ui.activity.freqarea.FreqareaListActivity;
import com.tencent.ibg.uilibrary.action.ActionParams;

public class FreqareaListActionPerformer extends BaseActionPerformer {

    @Override
    public boolean perform(String action, Object param, Context ctx,
                              ActionParams actionParams) {
        boolean ret = false;
        if (checkParameters(action, param, ctx)) {

            Intent it = new Intent(ctx, FreqareaListActivity.class);
            // For example, an empty String "" adds no extra, while a JSONObject adds its JSON
            // text.
            if(param != null && !TextUtils.isEmpty(param.toString())){
                it.putExtra("KEY_DATA_BUNDLE", param.toString());
            }
            ctx.startActivity(it);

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
