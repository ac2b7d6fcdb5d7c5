/*
 * Answers the feedback prompt reached from a negative answer to the enjoy dialog: positive opens
 * the in-app feedback screen, negative does nothing further, and both report a guidance_rating
 * stat tagged feedback_ipick, 0 for negative and 1 for positive.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;

final class FeedbackDialogListener implements DialogInterface.OnClickListener{

    final Context context;

    FeedbackDialogListener(Context context){
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Other button values, such as neutral, match no case and neither open anything nor
        // report.
        switch (which){
            // Declining only records the stat; no screen opens.
            case AlertDialog.BUTTON_NEGATIVE: {
                LogicManagerProvider.getStatLogicManager().reportItemClick("guidance_rating"
                                        , 0, context.getClass().getName()
                                        , "feedback_ipick");

                break;
            }

            case AlertDialog.BUTTON_POSITIVE: {
                // Starts SettingFeedBackActivity before reporting, so the stat records the
                // accepted choice.
                RatingHelper.openFeedback(context);
                LogicManagerProvider.getStatLogicManager().reportItemClick("guidance_rating"
                                                            , 1, context.getClass().getName()
                                                            , "feedback_ipick");

                break;
            }
        }
    }
}
