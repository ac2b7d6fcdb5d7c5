/*
 * Starts an app update check. When the context is present and implements UpdateCallback, perform
 * asks the setting logic manager for an update, using the context as the callback, and returns
 * true. A context without that interface passes checkParameters but is turned away in perform
 * without any log entry.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.setting.callback.UpdateCallback;
import com.tencent.ibg.uilibrary.action.ActionParams;

public class CheckNewVersionActionPerformer extends BaseActionPerformer {

    @Override
    public boolean perform(String action, Object param, Context ctx, ActionParams actionParams) {
        boolean ret = false;
        if (checkParameters(action, param, ctx) && ctx instanceof UpdateCallback) {
            LogicManagerProvider.getSettingLogicManager().requestUpdate((UpdateCallback) ctx);
            ret = true;
        }
        return ret;
    }

    public boolean checkParameters(String action, Object param, Context ctx) {
        if (ctx != null) {
            return true;
        } else {
            Logger.error("CheckNewVersionActionPerformer", "checkParameter error!!");
        }

        return false;
    }
}
