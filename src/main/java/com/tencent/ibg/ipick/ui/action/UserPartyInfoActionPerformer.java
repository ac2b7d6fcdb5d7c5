/*
 * Opens a user's party list, passing the String param as the user id under the extra KEY_USER_ID.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;
import android.content.Intent;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.ui.activity.party.PartyListActivity;
import com.tencent.ibg.uilibrary.action.ActionParams;

public class UserPartyInfoActionPerformer extends BaseActionPerformer {
    @Override
    public boolean perform(String actionType, Object param, Context ctx, ActionParams params) {
        boolean result = false;
        // checkParameter rejects a null or non-String param first, so the cast below is reached
        // only with a String.
        if (!checkParameter(actionType, param, ctx)) {
            result = false;
        } else {
            String userId = (String) param;
            Logger.d("UserPartyInfoActionPerformer", "doAction userId:" + userId);
            Intent intent = new Intent(ctx, PartyListActivity.class);
            // The id is not tested for emptiness, so an empty string reaches the activity as is.
            intent.putExtra("KEY_USER_ID", userId);
            ctx.startActivity(intent);
            result = true;
        }
        return result;
    }

    public boolean checkParameter(String actionType, Object param, Context ctx) {
        boolean result = true;
        // With a String param required, the base class's "needlogin" check never applies to this
        // action.
        if (!(param instanceof String) || ctx == null) {
            result = false;
            Logger.e("UserPartyInfoActionPerformer", "checkParameter error!!");
        }
        return result;
    }
}
