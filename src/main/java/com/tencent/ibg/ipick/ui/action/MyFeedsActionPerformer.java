/*
 * Opens the signed-in user's own feeds screen. perform continues only when the account logic
 * manager reports a login and returns a non-empty user id, which is passed as KEY_USER_ID.
 * Otherwise it returns false without prompting for login. checkParameters needs only a non-null
 * context.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;
import android.content.Intent;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.ui.activity.feeds.UserFeedsActivity;
import com.tencent.ibg.uilibrary.action.ActionParams;

public class MyFeedsActionPerformer extends BaseActionPerformer {

    @Override
    public boolean perform(String action, Object param, Context ctx,
                              ActionParams actionParams) {
        boolean ret = false;
        if (checkParameters(action, param, ctx)) {

            if (LogicManagerProvider.getAccountLogicManager().isLoggedIn()) {

                String userId = LogicManagerProvider.getAccountLogicManager().getUserId();

                // A logged-in account with an empty user id still makes perform return false.
                if (!StringUtil.isEmpty(userId)) {
                    Intent it = new Intent(ctx, UserFeedsActivity.class);
                    it.putExtra("KEY_USER_ID", userId);
                    ctx.startActivity(it);
                    ret = true;
                }
            }
        }
        return ret;
    }

    public boolean checkParameters(String action, Object param, Context ctx) {
        if (ctx != null) {
            return true;
        } else {
            Logger.error("MyFeedsActionPerformer", "checkParameter error!!");
        }

        return false;
    }
}
