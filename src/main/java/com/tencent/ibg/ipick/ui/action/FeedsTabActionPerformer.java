/*
 * Switches to the feeds tab. When the action runs inside MainActivity, it selects the "feedspage"
 * tab and refreshes its FeedsEntryLazyFragment in place. From any other context it starts
 * MainActivity with the tab name as an extra. Only a non-null context is required, and the
 * parameter is ignored.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;
import android.content.Intent;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.ui.activity.MainActivity;
import com.tencent.ibg.ipick.ui.activity.entry.FeedsEntryLazyFragment;
import com.tencent.ibg.uilibrary.action.ActionParams;

public class FeedsTabActionPerformer extends BaseActionPerformer {

    @Override
    public boolean perform(String action, Object param, Context ctx,
            ActionParams actionParams) {

        boolean ret = false;
        if (checkParameters(action, param, ctx)) {
            // Checked before the casts, so a context that is not a MainActivity takes the intent
            // path instead.
            if (ctx instanceof MainActivity) {
                (((MainActivity) ctx)).selectTab("feedspage");
                (((MainActivity) ctx)).refreshFeedsFragment(FeedsEntryLazyFragment.class);
                ret = true;
            } else {
                Intent it = new Intent(ctx, MainActivity.class);
                it.putExtra("KEY_MAINACTIVITY_TAB", "feedspage");
                ctx.startActivity(it);
                ret = true;
            }

        }
        return ret;
    }

    public boolean checkParameters(String action, Object param, Context ctx) {
        if (ctx != null) {
            return true;
        } else {
            Logger.error("FeedsTabPageActionPerformer", "checkParameter error!!");
        }

        return false;
    }

}
