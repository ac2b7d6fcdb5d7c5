/*
 * Opens the friend feeds list screen. When the parameter is a JSONObject, its text form is sent as
 * the KEY_DATA_BUNDLE string extra; otherwise the activity starts without that extra. Only the
 * context is checked.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;
import android.content.Intent;

import com.tencent.ibg.ipick.ui.activity.freqarea.FreqareaFriendFeedsListActivity;
import com.tencent.ibg.uilibrary.action.ActionParams;

import org.json.JSONObject;

public class FreqareaFriendFeedsActionPerformer extends BaseActionPerformer {

    @Override
    public boolean perform(String action, Object param, Context ctx,
                              ActionParams actionParams) {
        boolean ret = false;
        if (checkParameters(action, param, ctx)) {

            Intent it = new Intent(ctx, FreqareaFriendFeedsListActivity.class);
            // A JSONObject is sent as JSON text because it is neither Parcelable nor Serializable.
            if(param != null && param instanceof JSONObject){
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
