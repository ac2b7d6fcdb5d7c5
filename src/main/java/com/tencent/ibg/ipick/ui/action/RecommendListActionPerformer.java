/*
 * Opens RecommendSubPageActivity for a recommendation list. It reads title and listid from JSON
 * content, given either as a JSONObject or as a JSON string, and passes them as the navigation
 * title and list id extras.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;
import android.content.Intent;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.ui.activity.entry.RecommendSubPageActivity;
import com.tencent.ibg.uilibrary.action.ActionParams;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendListActionPerformer extends BaseActionPerformer {

    @Override
    public boolean perform(String actionType, Object actionContent, Context context, ActionParams actionParams) {
        boolean bRet = false;

        if (checkParameter(actionType, actionContent, context)) {

            JSONObject jsonObject = null;
            // A String is parsed as JSON; on a JSONException the trace is printed, jsonObject
            // stays null, and the activity is still started.
            if(actionContent instanceof String){
                String strContent = (String)actionContent;
                try {
                    jsonObject = new JSONObject(strContent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else {
                // Content that is not a String is cast here, and checkParameter checks only the
                // context. Content of any other type therefore fails with ClassCastException,
                // while null content leaves jsonObject null.
                jsonObject = (JSONObject) actionContent;
            }

            String title = JsonUtil.getString(jsonObject, "title");
            String listid = JsonUtil.getString(jsonObject, "listid");
            Intent intent = new Intent(context, RecommendSubPageActivity.class);
            intent.putExtra("KEY_RECOMMEND_SUB_PAGE_LISTID", listid);
            intent.putExtra("KEY_NAVI_TITLE", title);
            context.startActivity(intent);
            bRet = true;
        }
        return bRet;
    }

    public boolean checkParameter(String actionType, Object actionContent, Context context) {
        boolean bRet = false;
        if(context != null) {
            bRet = true;
        }
        else {
            Logger.e("RecommendListActionPerformer", "checkParameter error");
        }
        return bRet;
    }
}
