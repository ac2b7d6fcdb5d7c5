/*
 * Base class for performers that puts a login step in front of any action whose JSONObject param
 * has a nonzero "needlogin" field; any other param runs the subclass's four-argument perform at
 * once, with null ActionParams.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.view.login.LoginDialogBuilder;
import com.tencent.ibg.uilibrary.action.ActionPerformer;

import org.json.JSONObject;

public abstract class BaseActionPerformer implements ActionPerformer {
    @Override
    public boolean perform(String actionType, Object param, Context ctx) {
        boolean result = false;
        if ( param instanceof JSONObject && JsonUtil.getInt((JSONObject)param, "needlogin", 0) != 0) {
            //先登录再做
            LoginDialogBuilder.with(ctx).setCallback(new NeedLoginCallback(this, actionType, param, ctx)).show();
            // True here means the login dialog was shown, not that the action ran;
            // NeedLoginCallback runs it after login.
            result = true;
        } else {
            result = perform(actionType, param, ctx, null);
        }
        return result;
    }
}
