/*
 * Opens PartyDetailActivity with a party id, taken either from String content or from the partyid
 * field of JSONObject content.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;
import android.content.Intent;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.ui.activity.party.PartyDetailActivity;
import com.tencent.ibg.uilibrary.action.ActionParams;

import org.json.JSONObject;

public class PartyDetailActionPerformer extends BaseActionPerformer {

    @Override
    public boolean perform(String actionType, Object actionContent, Context context, ActionParams actionParams) {
        boolean bRet = false;

        if (checkParameter(actionType, actionContent, context)) {
            String partyId = null;
            // A String is the id itself; a JSONObject supplies it from partyid. Other types never
            // get here, because checkParameter rejects them.
            if(actionContent instanceof String)
                partyId = (String) actionContent;
            else if(actionContent instanceof JSONObject){
                partyId = JsonUtil.getString((JSONObject) actionContent, "partyid");
            }

            Logger.d("PartyDetailActionPerformer", "doAction partyId:" + partyId);
            Intent intent = new Intent(context, PartyDetailActivity.class);
            // The extra is put even when partyid is absent, so the activity gets whatever JsonUtil
            // returned for the missing key.
            intent.putExtra("KEY_PARTY_ID", partyId);
            context.startActivity(intent);
            bRet = true;
        }
        return bRet;
    }

    public boolean checkParameter(String actionType, Object actionContent, Context context) {
        boolean bRet = false;
        // Null content fails both instanceof tests, so it is rejected with an error log.
        if (context != null && (actionContent instanceof String || actionContent instanceof JSONObject)) {
            bRet = true;
        } else {
            Logger.e("PartyDetailActionPerformer", "checkParameter error!!");
        }
        return bRet;
    }

}
