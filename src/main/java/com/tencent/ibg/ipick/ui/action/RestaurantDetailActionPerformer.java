/*
 * Opens RestaurantDetailActivity from a restaurant id String, from a JSONObject with restaurantid
 * and an optional target_tab, or from a SearchCondition. When the calling screen is the search
 * page, the search result list or the collect list, it also reports where the visit came from.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;
import android.content.Intent;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.search.module.SearchCondition;
import com.tencent.ibg.ipick.ui.activity.restaurant.RestaurantDetailActivity;
import com.tencent.ibg.ipick.ui.activity.search.SearchActivity;
import com.tencent.ibg.ipick.ui.activity.search.SearchResultListActivity;
import com.tencent.ibg.ipick.ui.activity.user.UserCollectListActivity;
import com.tencent.ibg.uilibrary.action.ActionParams;

import org.json.JSONObject;

public class RestaurantDetailActionPerformer extends BaseActionPerformer {

    @Override
    public boolean perform(String actionType, Object actionContent, Context context, ActionParams actionParams) {
        boolean bRet = false;

        if (checkParameter(actionType, actionContent, context)) {
            String contentPrefix = null;
            String restaurantId = null, targetTab = null;
            SearchCondition searchCondition = null;
            // Exactly one branch runs. A SearchCondition sets no restaurant id, so a visit from
            // one of those screens is reported with a null id.
            if (actionContent instanceof String)
                restaurantId = (String) actionContent;
            else if (actionContent instanceof JSONObject) {
                restaurantId = JsonUtil.getString((JSONObject) actionContent, "restaurantid");
                targetTab = JsonUtil.getString((JSONObject) actionContent, "target_tab");
            } else if (actionContent instanceof SearchCondition) {
                searchCondition = (SearchCondition) actionContent;
            }


            Logger.d("RestaurantDetailActionPerformer", "doAction restaurantId:" + restaurantId);
            Intent intent = new Intent(context, RestaurantDetailActivity.class);

            // The id and the target tab are added together, only for a non-empty id; a JSONObject
            // without restaurantid opens the activity with neither extra.
            if (StringUtil.isEmpty(restaurantId) != true) {
                intent.putExtra("KEY_RESTAURANT_ID", restaurantId);
                intent.putExtra("KEY_RESTAURANT_TARGET_TAB", targetTab);
            }

            if( searchCondition != null ) {
                intent.putExtra("KEY_SEARCH_CONDITION", searchCondition);
            }

            // The source label depends on the calling activity's class: searchpage, searchlist or
            // favoritelist. Any other context gives no label, so nothing is reported.
            if (context instanceof SearchActivity) {
                contentPrefix = "searchpage";
            } else if (context instanceof SearchResultListActivity) {
                contentPrefix = "searchlist";
            } else if (context instanceof UserCollectListActivity) {
                contentPrefix = "favoritelist";
            }

            context.startActivity(intent);
            // The report comes after startActivity and uses the same restaurantId, which may be
            // null or empty.
            if (null != contentPrefix) {
                LogicManagerProvider.getStatLogicManager().reportRestaurantDetailSource(restaurantId, contentPrefix);
            }
            bRet = true;
        }
        return bRet;
    }

    public boolean checkParameter(String actionType, Object actionContent, Context context) {
        boolean bRet = false;
        // Accepts exactly three content types; null or any other type is logged as an error and
        // returns false.
        if (context != null && (actionContent instanceof String || actionContent instanceof SearchCondition || actionContent instanceof JSONObject)) {
            bRet = true;
        } else {
            Logger.e("RestaurantDetailActionPerformer", "checkParameter error!!");
        }
        return bRet;
    }

}
