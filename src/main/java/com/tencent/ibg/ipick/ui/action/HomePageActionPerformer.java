/*
 * Goes to the main page. Inside MainActivity it selects the "mainpage" tab; from any other context
 * it starts MainActivity with no extras. checkParameters requires a non-null context and a String
 * or JSONObject parameter, and logs an error otherwise.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;
import android.content.Intent;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.ui.activity.MainActivity;
import com.tencent.ibg.uilibrary.action.ActionParams;

import org.json.JSONObject;

public class HomePageActionPerformer extends BaseActionPerformer
{

    @Override
    public boolean perform(String action, Object param, Context ctx,
                              ActionParams actionParams)
    {
        boolean ret = false;
        if (checkParameters(action, param, ctx))
        {

            if (ctx instanceof MainActivity)
            {
                ((MainActivity) ctx).selectTab("mainpage");
            } else
            {
                // No tab extra is set here, unlike in the feeds tab action.
                Intent it = new Intent(ctx, MainActivity.class);
                ctx.startActivity(it);
            }

            ret = true;
        }
        return ret;
    }

    public boolean checkParameters(String action, Object param, Context ctx)
    {
        if (ctx != null && (param instanceof String || param instanceof JSONObject))
        {
            return true;
        } else
        {
            Logger.error("homepage", "checkParameter error!!");
        }

        return false;
    }
}
