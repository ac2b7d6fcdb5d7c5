/*
 * Opens the browse history list screen. The parameter is ignored, and checkParameters requires
 * only a non-null context. In that case perform starts the activity and returns true.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;
import android.content.Intent;

import com.tencent.ibg.ipick.ui.activity.restaurant.BrowseHistoryListActivity;
import com.tencent.ibg.uilibrary.action.ActionParams;

public class BrowseHistoryActionPerformer extends BaseActionPerformer {
    @Override
    public boolean perform(String action, Object param, Context ctx, ActionParams actionParams) {
        boolean ret = false;

        if (checkParameters(action, param, ctx)) {
            Intent it = new Intent(ctx, BrowseHistoryListActivity.class);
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
