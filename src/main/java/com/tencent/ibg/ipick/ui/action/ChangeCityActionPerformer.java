/*
 * Starts a city (region) switch from an action whose JSONObject parameter holds a "city" object.
 * perform builds a RegionCity from that object and calls requestChangeCity. requestChangeCity
 * shows a progress dialog on the activity and asks the region logic manager to switch, using the
 * current locale tag. ChangeCityRegionCallback closes the dialog afterwards, and on failure it
 * offers a retry that calls requestChangeCity again with the same arguments.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.region.database.module.RegionCity;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.action.ActionParams;

import org.json.JSONObject;

public class ChangeCityActionPerformer extends BaseActionPerformer {

    @Override
    public boolean perform(String action, Object param, Context ctx,
            ActionParams actionParams) {
        boolean ret = false;
        if (checkParameters(action, param, ctx)) {
            // 获取城市数据
            JSONObject json = (JSONObject) param;
            // Without a "city" object nothing is requested and perform returns false.
            JSONObject cityJson = JsonUtil.getJSONObject(json, "city");
            if (cityJson != null) {
                RegionCity city = new RegionCity(cityJson);
                requestChangeCity((BaseAppActivity) ctx, city.getmId(), LocaleUtils.getCurrentLocaleTag());
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Left visible within the package so the retry listener can call it again. The progress dialog
     * is shown before the request so that the callback's dismissDialog has a dialog to close.
     */
    protected void requestChangeCity(final BaseAppActivity ctx, final String cityId,
            final String localeTag) {
        ctx.showProgressDialog(LocaleUtils.getString(R.string.changing_city_info));
        LogicManagerProvider.getRegionLogicManager().switchRegion(cityId, localeTag,
                new ChangeCityRegionCallback(this, ctx));
    }

    public boolean checkParameters(String action, Object param, Context ctx) {
        // The cast to BaseAppActivity in perform relies on this check.
        if (ctx != null && (ctx instanceof BaseAppActivity) && param instanceof JSONObject) {
            return true;
        } else {
            Logger.d("ChangeCityActionPerformer", "checkParameter error");
        }

        return false;
    }
}
