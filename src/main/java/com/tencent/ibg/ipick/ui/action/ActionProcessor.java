/*
 * Turns a JSON action description into a call on a registered ActionPerformer. openUrl and
 * executeJsonAction both parse a string, refuse to act while no city id is saved, and pass a JSON
 * object to executeAction; openUrl first unwraps its "params" object. executeAction reads
 * "actiontype" and "actionparam", reports the action to the stat manager, then looks up the
 * performer for that type and returns its result.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.action.ActionPerformer;
import com.tencent.ibg.uilibrary.action.ActionPerformerCenter;

import org.json.JSONObject;

public class ActionProcessor {

    public static boolean openUrl(Context context, String url) {
        Logger.d("ActionProcessor", String.format("execute web open url: %s",
                url));

        JSONObject item = JsonUtil.parseObject(url);
        // Nothing runs until a city id has been saved, and a string whose parse result is null is
        // rejected the same way, with false.
        if (TextUtils.isEmpty(LocaleUtils.getSavedCityId()) || null == item) {
            return false;
        }

        // Only the nested "params" object is dispatched, so a URL payload without it returns
        // false.
        JSONObject param = JsonUtil.getJSONObject(item, "params");
        if (null != param) {
            return executeAction(context, param);
        }
        return false;
    }

    public static boolean executeJsonAction(Context context, String json) {
        Logger.d("ActionProcessor", String.format("execute json action: %s",
                json));

        JSONObject item = JsonUtil.parseObject(json);
        if (TextUtils.isEmpty(LocaleUtils.getSavedCityId()) || null == item) {
            return false;
        }
        return executeAction(context, item);
    }

    /**
     * Returns false when the action type is empty or when no performer is registered for it.
     */
    protected static boolean executeAction(Context ctx, JSONObject jsonData) {
        boolean result = false;
        String actionType = JsonUtil.getString(jsonData, "actiontype");
        JSONObject actionParam = JsonUtil.getJSONObject(jsonData, "actionparam");
        if (!StringUtil.isEmpty(actionType)) {
            // Reporting comes before the lookup, so a non-empty type with no registered performer
            // is still recorded.
            recordAction(actionType, actionParam);
            ActionPerformer performer = ActionPerformerCenter.getInstance().get(actionType);
            if (performer != null) {
                result = performer.perform(actionType, actionParam, ctx);
            }
        }

        return result;
    }

    public static void recordAction(String actionType, JSONObject actionParam) {
        // A null action param is reported as an empty string, not as the text null.
        String para = "";
        if (null != actionParam) {
            para = actionParam.toString();
        }
        LogicManagerProvider.getStatLogicManager().reportAction(actionType, para);
    }

}
