/*
 * Shows a bottom-anchored popup with the header dialog's two action buttons and a cancel button.
 * It makes no change to the account itself. HeaderPopupClickListener forwards the two action
 * buttons to the callback's onHeaderFirstAction and onHeaderSecondAction, and only cancel
 * dismisses from here. show dims the activity window, and HeaderPopupDismissListener restores it
 * on close.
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

public class HeaderPopup {
    protected UserEditorHeaderDialog dialog;
    protected PopupWindow popupWindow;
    protected Context context;
    protected UserEditorCallback listener;
    private Button firstButton;
    private Button secondButton;
    private Button cancelButton;
    protected AccountInfo accountInfo;

    public HeaderPopup(Context context, UserEditorCallback listener, AccountInfo accountInfo) {
        this.context = context;
        this.listener = listener;
        this.accountInfo = accountInfo;
        initPopup();
    }

    protected void initPopup() {
        if (popupWindow == null) {
            dialog = (UserEditorHeaderDialog) LayoutInflater.from(context).inflate(R.layout.user_editor_header_dialog, null);
            // The last argument true makes the window focusable; it fills the width and takes its
            // content's height.
            popupWindow = new PopupWindow(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setAnimationStyle(R.style.Animations_PopUpMenu_Bottom);

            firstButton = (Button) dialog.findViewById(R.id.button_1);
            secondButton = (Button) dialog.findViewById(R.id.button_2);
            cancelButton = (Button) dialog.findViewById(R.id.button_cancel);

            // All three buttons share one listener, which tells them apart by view id; the field
            // is initialized before the constructor body runs, so it is set here.
            firstButton.setOnClickListener(clickListener);
            secondButton.setOnClickListener(clickListener);
            cancelButton.setOnClickListener(clickListener);

            popupWindow.setOnDismissListener(new HeaderPopupDismissListener(this));

            ColorDrawable dw = new ColorDrawable(0x00000000);
            popupWindow.setBackgroundDrawable(dw);

            popupWindow.update();
        }
    }

    public void show() {
        View parent = ((Activity) context).getWindow().getDecorView();

        // The window is dimmed to 0.6 only when the popup is not already showing; repeated show
        // calls leave it as is.
        if (!popupWindow.isShowing()) {
            WindowManager.LayoutParams wl = ((Activity) context).getWindow().getAttributes();
            wl.alpha = 0.6f;
            wl.dimAmount = 0.6f;
            ((Activity) context).getWindow().setAttributes(wl);
        }

        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private View.OnClickListener clickListener = new HeaderPopupClickListener(this);
}
