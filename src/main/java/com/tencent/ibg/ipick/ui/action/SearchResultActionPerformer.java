/*
 * Opens SearchResultListActivity with a search condition. The condition is either passed in
 * directly as a SearchCondition, or built from a JSONObject along with a title, a hide-filter flag
 * and a result-count setting.
 */
package com.tencent.ibg.ipick.ui.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.logic.search.module.SearchCondition;
import com.tencent.ibg.ipick.ui.activity.search.SearchResultListActivity;
import com.tencent.ibg.uilibrary.action.ActionParams;

import org.json.JSONObject;

public class SearchResultActionPerformer extends BaseActionPerformer {

    @Override
    public boolean perform(String actionType, Object actionContent, Context context, ActionParams actionParams) {
        boolean bRet = false;

        if (checkParameter(actionType, actionContent, context)) {
            Intent intent = new Intent(context, SearchResultListActivity.class);

            if (actionContent instanceof SearchCondition) {
                intent.putExtra("KEY_SEARCH_CONDITION", (SearchCondition) actionContent);
            } else if (actionContent instanceof JSONObject) {
                // Whatever JsonUtil returns for searchcondition goes straight into the
                // SearchCondition constructor; disable_result_count defaults to 0 when absent.
                JSONObject jsonObject = JsonUtil.getJSONObject((JSONObject) actionContent, "searchcondition");
                SearchCondition condition = new SearchCondition(jsonObject);
                String title = JsonUtil.getString((JSONObject) actionContent, "title");
                boolean hideFilter = JsonUtil.getBoolean2( (JSONObject) actionContent, "hidefilter");
                int disableCount = JsonUtil.getInt( (JSONObject) actionContent, "disable_result_count", 0);
                intent.putExtra("KEY_SEARCH_CONDITION", condition);
                intent.putExtra("KEY_NAVI_TITLE", title);
                intent.putExtra("KEY_IS_HIDE_FILTER", hideFilter);
                intent.putExtra("KEY_DISABLE_RESULT", disableCount);
            }

            // From an Activity, the list starts for a result with request code 21, so that
            // Activity's onActivityResult receives the answer; any other context starts it with no
            // result.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 21);
            } else {
                context.startActivity(intent);
            }
            bRet = true;
        }


        return bRet;
    }

    public boolean checkParameter(String actionType, Object actionContent, Context context) {
        boolean bRet = false;
        // Rejects a null context, and any content that is neither a SearchCondition nor a
        // JSONObject, including null.
        if (!(actionContent instanceof SearchCondition || actionContent instanceof JSONObject) || context == null) {
            Logger.e("SearchRestActionPerformer", "checkParameter error!!");
        } else {
            bRet = true;
        }
        return bRet;
    }

}
