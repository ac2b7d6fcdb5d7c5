/*
 * Opens NearbyEntryActivity; only the context is checked and the content is ignored.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;
import android.content.Intent;

import com.tencent.ibg.ipick.ui.activity.restaurant.NearbyEntryActivity;
import com.tencent.ibg.uilibrary.action.ActionParams;

public class NearbyActionPerformer extends BaseActionPerformer {

    @Override
    public boolean perform(String actionType, Object actionContent, Context context, ActionParams actionParams) {
        boolean bRet = false;
        // Any content, including null, passes; only a null context returns false and starts
        // nothing.
        if (checkParameter(actionType, actionContent, context)) {

            Intent intent = new Intent(context, NearbyEntryActivity.class);


            // Started from the given context as it is; no intent flags are added.
            context.startActivity(intent);
            bRet = true;
        }
        return bRet;
    }

    public boolean checkParameter(String actionType, Object actionContent, Context context) {
        boolean bRet = false;
        if (context != null ){
            bRet = true;
        }
        return bRet;
    }

}
