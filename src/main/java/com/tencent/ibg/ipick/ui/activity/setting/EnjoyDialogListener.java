/*
 * Answers the enjoy prompt built by RatingHelper.showEnjoyDialog: the negative button leads to the
 * feedback dialog, the positive one to the rate dialog, and each click is reported as a
 * guidance_rating stat tagged enjoy_ipick.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;

final class EnjoyDialogListener implements DialogInterface.OnClickListener {

    final Context context;

    EnjoyDialogListener(Context context){
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button value, such as neutral, matches no case and does nothing.
        switch (which){
            case AlertDialog.BUTTON_NEGATIVE: {
                RatingHelper.showFeedbackDialog(context);
                // Value 0 marks the negative choice and the positive branch sends 1; the context's
                // class name records which screen showed the prompt.
                LogicManagerProvider.getStatLogicManager().reportItemClick("guidance_rating"
                                                                , 0, context.getClass().getName()
                                                                , "enjoy_ipick");

                break;
            }

            case AlertDialog.BUTTON_POSITIVE: {
                // Opens the follow-up rate dialog on the same context before the stat is reported.
                RatingHelper.showRateDialog(context);
                LogicManagerProvider.getStatLogicManager().reportItemClick("guidance_rating"
                                                            , 1, context.getClass().getName()
                                                            , "enjoy_ipick");

                break;
            }
        }
    }
}
