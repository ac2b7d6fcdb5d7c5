/*
 * Shows a bottom-anchored popup with the gender dialog, preset from the account's gender, and
 * writes a changed choice back. The constructor builds everything once in initPopup, but only when
 * an account is supplied. show dims the activity window, and the confirm button reaches onConfirm
 * through GenderPopupClickListener. Closing by any route runs GenderPopupDismissListener to undo
 * the dimming.
 */
package com.tencent.ibg.ipick.ui.activity.user.profile;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.user.database.module.AccountInfo;
import com.tencent.ibg.ipick.util.LocaleUtils;

public class GenderPopup {
    protected UserEditorGenderDialog dialog;
    protected PopupWindow popupWindow;
    protected Context context;
    protected UserEditorCallback listener;
    protected AccountInfo accountInfo;
    private Button confirmButton;
    protected String[] genderOptions = new String[]{LocaleUtils.getString(R.string.user_gender3), LocaleUtils.getString(R.string.user_gender2), LocaleUtils.getString(R.string.user_gender1)};

    public GenderPopup(Context context, UserEditorCallback listener, AccountInfo accountInfo) {
        this.context = context;
        this.listener = listener;
        this.accountInfo = accountInfo;
        initPopup();
    }

    protected void initPopup() {
        // With a null account no dialog or window is created, so popupWindow stays null; onConfirm
        // and dismiss check for that.
        if (accountInfo != null) {
            if (popupWindow == null) {
                dialog = (UserEditorGenderDialog) LayoutInflater.from(context).inflate(R.layout.user_editor_gender_dialog, null);

                dialog.setGender(accountInfo.getmGender());
                confirmButton = (Button) dialog.findViewById(R.id.confirmButton);
                // clickListener is set by its field initializer before the constructor body calls
                // initPopup, so it is not null here.
                confirmButton.setOnClickListener(clickListener);

                popupWindow = new PopupWindow(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                popupWindow.setAnimationStyle(R.style.Animations_PopUpMenu_Bottom);
                popupWindow.setOnDismissListener(new GenderPopupDismissListener(this));

                ColorDrawable dw = new ColorDrawable(0x00000000);
                popupWindow.setBackgroundDrawable(dw);

                popupWindow.update();
            }
        }
    }

    final void onConfirm() {
        if (popupWindow != null) {

            int gender = dialog.getGender();
            // The account and callback change only when the dialog's value differs; an unchanged
            // choice just dismisses.
            if (accountInfo.getmGender() != gender) {
                accountInfo.setmGender(gender);
                listener.onGenderChanged(true);
            }
            dismiss();
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public View.OnClickListener clickListener = new GenderPopupClickListener(this);

    public void show() {
        View parent = ((Activity) context).getWindow().getDecorView();

        // Dimming is applied only when the popup is not already showing;
        // GenderPopupDismissListener sets both values back to 1.0.
        if (!popupWindow.isShowing()) {
            WindowManager.LayoutParams wl = ((Activity) context).getWindow().getAttributes();
            wl.alpha = 0.6f;
            wl.dimAmount = 0.6f;
            ((Activity) context).getWindow().setAttributes(wl);
        }
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

    }
}
