/*
 * Opens RestaurantFeedsActivity for a restaurant id given as a String or as the restaurantid field
 * of a JSONObject.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;
import android.content.Intent;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.ui.activity.feeds.RestaurantFeedsActivity;
import com.tencent.ibg.uilibrary.action.ActionParams;

import org.json.JSONObject;

/**
 * 餐厅动态主页
 */
public class RestaurantFeedsActionPerformer extends BaseActionPerformer {
    @Override
    public boolean perform(String actionType, Object actionContent, Context context, ActionParams actionParams) {
        boolean bRet = false;
        if (checkParameter(actionType, actionContent, context)) {
            String restaurantId = null;
            if (actionContent instanceof String) {
                restaurantId = (String) actionContent;
            } else if (actionContent instanceof JSONObject) {
                restaurantId = JsonUtil.getString((JSONObject) actionContent, "restaurantid");
            }

            // An empty or missing id starts nothing and returns false, even after the parameters
            // passed.
            if (!StringUtil.isEmpty(restaurantId)) {
                Intent intent = new Intent(context, RestaurantFeedsActivity.class);
                intent.putExtra("KEY_RESTAURANT_ID", restaurantId);
                context.startActivity(intent);
                bRet = true;
            }
        }

        // true means an activity start was requested; false means bad parameters or no usable id.
        return bRet;
    }

    /**
     * Checks only the context and the content type; it does not look at the id.
     */
    public boolean checkParameter(String actionType, Object actionContent, Context context) {
        boolean bRet = false;
        if (context != null && (actionContent instanceof String || actionContent instanceof JSONObject)) {
            bRet = true;
        } else {
            Logger.e("RestaurantFeedsActionPerformer", "checkParameter error!!");
        }
        return bRet;
    }
}
