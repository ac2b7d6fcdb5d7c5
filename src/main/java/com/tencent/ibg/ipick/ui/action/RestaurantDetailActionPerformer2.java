package com.tencent.ibg.ipick.ui.action;

import android.content.Context;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.uilibrary.action.ActionParams;

/**
 * Opens restaurant detail through the restaurant logic manager. The parameter must be the
 * restaurant id as a String.
 */
public class RestaurantDetailActionPerformer2 extends BaseActionPerformer {

    @Override
    public boolean perform(String action, Object param, Context ctx, ActionParams actionParams) {
        boolean ret = false;
        if (checkParameters(action, param, ctx)) {
            String restaurantId = (String) param;
            Logger.d("CommentRestActionPerformer", "doAction restaurantId:" + restaurantId);
            LogicManagerProvider.getRestaurantLogicManager().openAction(ctx, restaurantId, 0, null);
            ret = true;
        }
        return ret;
    }


    public boolean checkParameters(String action, Object param, Context ctx) {
        if (param != null && param instanceof String &&  ctx != null) {
            return true;

        } else {
            Logger.error("CommentRestActionPerformer", "checkParameter error!!");
        }

        return false;
    }
}
