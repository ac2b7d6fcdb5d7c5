/*
 * Opens Full360Activity for the first picture in the content's pics array, passing its title and
 * picurl as the navigation title and picture URL extras.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;
import android.content.Intent;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.ui.activity.restaurant.Full360Activity;
import com.tencent.ibg.uilibrary.action.ActionParams;

import org.json.JSONArray;
import org.json.JSONObject;

public class PanoramaActionPerformer extends BaseActionPerformer {

    @Override
    public boolean perform(String actionType, Object actionContent, Context context, ActionParams actionParams) {
        boolean bRet = false;

        if (checkParameter(actionType, actionContent, context)) {

            // checkParameter has already ensured a JSONObject, so this cast cannot fail; a missing
            // or empty pics array starts nothing.
            JSONArray array = JsonUtil.getJSONArray((JSONObject)actionContent, "pics");
            if (array != null && array.length() > 0) {
                // Only index 0 is read; with three entries in pics, the second and third are
                // ignored.
                JSONObject object = JsonUtil.getJSONObject(array, 0);
                String title = JsonUtil.getString(object, "title");
                String path = JsonUtil.getString(object, "picurl");
                Intent intent = new Intent(context, Full360Activity.class);
                intent.putExtra("KEY_NAVI_TITLE", title);
                intent.putExtra("KEY_PIC_URL", path);
                context.startActivity(intent);
            }
            // Set whether or not an activity was started, so an empty pics list still returns
            // true.
            bRet = true;
        }
        return bRet;
    }

    public boolean checkParameter(String actionType, Object actionContent, Context context) {
        boolean bRet = false;
        if (context != null && actionContent instanceof JSONObject) {
            bRet = true;
        } else {
            Logger.e("SearchRestActionPerformer", "checkParameter error!!");
        }
        return bRet;
    }
}
