/*
 * Opens a URL described by a JSON param, given either as a JSONObject or as a String holding JSON.
 * openWebView reads the URL, the refresh-button flag, the browser flag and the button type.
 * Without the browser flag it starts the in-app WebActivity with these as extras; with it, it
 * sends an ACTION_VIEW intent and shows a toast if starting that throws.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.web.WebActivity;
import com.tencent.ibg.ipick.ui.view.toast.ToastUtil;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.action.ActionParams;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActionPerformer extends BaseActionPerformer {
    @Override
    public boolean perform(String actionType, Object param, Context ctx,
                           ActionParams params) {
        boolean result = false;
        if (!checkParameter(actionType, param, ctx)) {
            result = false;
        } else {
            JSONObject jsonParam = null;
            // A String param is parsed only here, so the base class's "needlogin" check never sees
            // its fields.
            if (param instanceof String) {
                String paramStr = (String) param;
                try {
                    jsonParam = new JSONObject(paramStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Text that is not a JSON object logs the stack trace and returns false before
                    // anything opens.
                    return false;
                }
            } else {
                // checkParameter has ruled out every type except String and JSONObject, so this
                // cast holds.
                jsonParam = (JSONObject) param;
            }
            openWebView(ctx, jsonParam);
            // True is returned once the start is requested, even on the browser path where a
            // failure becomes a toast.
            result = true;
        }
        return result;
    }

    protected void openWebView(Context ctx, JSONObject jsonParam) {
        String webUrl = JsonUtil.getString(jsonParam, "url");
        boolean showRefreshButton = JsonUtil.getBoolean2(jsonParam, "showrefreshbutton");
        boolean useBrowser = JsonUtil.getBoolean2(jsonParam, "browser");
        int buttonType = JsonUtil.getInt(jsonParam, "buttontype");
        // The refresh flag and button type only reach WebActivity; the browser path uses the URL
        // alone.
        if (!useBrowser) {
            Intent intent = new Intent(ctx, WebActivity.class);
            intent.putExtra("KEY_WEB_URL", webUrl);
            intent.putExtra("KEY_WEB_SHOW_REFRESH",
                    showRefreshButton);
            intent.putExtra("KEY_WEB_BUTTON_TYPE",
                    buttonType);
            ctx.startActivity(intent);
        } else {
            // Starting an external viewer can throw, for example when no installed app handles the
            // URI, and the catch turns that into a toast instead of a crash.
            try {
                Intent it = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(webUrl));
                ctx.startActivity(it);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show(ctx,
                        LocaleUtils.getString(R.string.tips_sorry_for_open_fail));
            }
        }
    }

    public boolean checkParameter(String actionType, Object param, Context ctx) {
        boolean result = true;
        // A String param passes this check even if it is not valid JSON, since parsing is left to
        // perform.
        if ((!(param instanceof String) && !(param instanceof JSONObject))
                || ctx == null) {
            result = false;
            Logger.e("WebViewActionPerformer", "checkParam error!");
        }
        return result;
    }
}
