/*
 * Opens the search screen after storing the chosen restaurant type in the
 * ChooseRestaurantTypeManager singleton. The param must be a ChooseRestaurantType object rather
 * than JSON.
 */
package com.tencent.ibg.ipick.ui.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.logic.search.logicmanager.ChooseRestaurantTypeManager;
import com.tencent.ibg.ipick.ui.activity.search.SearchActivity;
import com.tencent.ibg.uilibrary.action.ActionParams;

public class SearchTipsActionPerformer extends BaseActionPerformer {

    @Override
    public boolean perform(String actionType, Object param, Context ctx, ActionParams params) {
        boolean result = false;
        if (checkParameter(actionType, param, ctx)) {
            // The type is stored before the activity is started, so it is already set when the
            // search screen opens.
            ChooseRestaurantTypeManager.getInstance().setRestaurantType(
                    (ChooseRestaurantTypeManager.ChooseRestaurantType) param);
            Intent intent = new Intent(ctx, SearchActivity.class);
            // From an Activity the screen is started for a result with request code 21; any other
            // context starts it plainly, with no result coming back.
            if (ctx instanceof Activity) {
                ((Activity) ctx).startActivityForResult(intent, 21);
            } else {
                ctx.startActivity(intent);
            }
            result = true;
        }
        return result;
    }

    public boolean checkParameter(String actionType, Object param, Context ctx) {
        boolean result = true;
        // Any other param type, null included, fails here, so the cast in perform always holds.
        if (!(param instanceof ChooseRestaurantTypeManager.ChooseRestaurantType)) {
            result = false;
            Logger.e("SearchTipsActionPerformer", "checkParameter error!!");
        }
        return result;
    }
}
