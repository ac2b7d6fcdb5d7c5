/*
 * Opens the full-screen picture viewer for a list of picture URLs given as an ArrayList parameter.
 * The list is passed whole as the KEY_PIC_URL_LIST string array list extra. checkParameters
 * rejects anything that is not an ArrayList and logs an error.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;
import android.content.Intent;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.ui.activity.pictureviewer.PictureViewerActivity;
import com.tencent.ibg.uilibrary.action.ActionParams;

import java.util.ArrayList;

public class FullPicturePagerActionPerformer extends BaseActionPerformer {

    @Override
    public boolean perform(String action, Object param, Context ctx, ActionParams actionParams) {
        boolean ret = false;
        if (checkParameters(action, param, ctx)) {

            // The element type is not checked at runtime, so the list is assumed to hold Strings.
            ArrayList<String> picList = (ArrayList<String>) param;

            Intent intent = new Intent(ctx,
                    PictureViewerActivity.class);
            intent.putStringArrayListExtra("KEY_PIC_URL_LIST", picList);
            ctx.startActivity(intent);

            ret = true;
        }
        return ret;
    }

    public boolean checkParameters(String action, Object param, Context ctx) {

        if (param instanceof ArrayList && ctx != null) {
            return true;
        } else {
            Logger.error("FullPicturePagerActionPerformer", "checkParameter error!!");
        }

        return false;
    }
}
