/*
 * Captures the arguments of a deferred action so that, once login succeeds, the same performer
 * runs its four-argument perform with them, skipping the "needlogin" check that caused the
 * deferral.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;

import com.tencent.ibg.ipick.ui.view.login.LoginCallback2;

class NeedLoginCallback implements LoginCallback2 {
    final BaseActionPerformer performer;
    final String actionType;
    final Object param;
    final Context ctx;

    NeedLoginCallback(BaseActionPerformer baseActionPerformer, String actionType, Object param, Context ctx) {
        this.performer = baseActionPerformer;
        this.actionType = actionType;
        this.param = param;
        this.ctx = ctx;
    }

    @Override
    public void onLoginSuccess() {
        performer.perform(actionType, param, ctx, null);
    }
}
