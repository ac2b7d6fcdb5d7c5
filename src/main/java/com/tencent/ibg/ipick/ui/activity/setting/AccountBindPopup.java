/*
 * Shows a bottom-anchored popup for binding or unbinding one account item. The constructor
 * inflates the dialog once and wires its buttons to a shared AccountBindClickListener. show stores
 * the item type and bound state, relabels the buttons, dims the host window and displays the
 * popup, and AccountBindDismissListener restores the window on close. The context must be an
 * Activity, and the action button further needs it to be a SettingAccountCenterActivity.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.ui.view.setting.account.AccountBindDialog;
import com.tencent.ibg.ipick.util.LocaleUtils;

public class AccountBindPopup {

    protected PopupWindow popupWindow;
    protected AccountBindDialog bindDialog;

    protected ImageView facebookIcon;
    protected Button actionButton;
    protected Button cancelButton;
    protected Button titleButton;
    protected Button facebookButton;
    protected Context context;
    /**
     * Set by show and read by AccountBindClickListener on the action button, so they describe the
     * last item shown.
     */
    SettingAccountCenterActivity.ItemDataType itemDataType;
    boolean bound;

    public AccountBindPopup(Context context) {
        this.context = context;
        initPopup();
    }

    @SuppressLint("SimpleDateFormat")
    protected void initPopup() {
        if (popupWindow == null) {
            // The layout's root must be an AccountBindDialog or this cast fails.
            bindDialog = (AccountBindDialog) LayoutInflater.from(context).inflate(R.layout.account_bind_dialog, null);
            actionButton = (Button)bindDialog.findViewById(R.id.action_bind);
            cancelButton = (Button)bindDialog.findViewById(R.id.cancel_bind);
            titleButton = (Button)bindDialog.findViewById(R.id.title_bind);
            facebookButton = (Button)bindDialog.findViewById(R.id.bind_with_facebook);
            facebookIcon = (ImageView)bindDialog.findViewById(R.id.facebook_logo);
            // clickListener is already set here, because field initializers run before the
            // constructor body calls initPopup; the title button gets no listener.
            actionButton.setOnClickListener(clickListener);
            cancelButton.setOnClickListener(clickListener);
            facebookButton.setOnClickListener(clickListener);

            // Full width, content height, and focusable so the popup takes key input such as back.
            popupWindow = new PopupWindow(bindDialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setAnimationStyle(R.style.bottombarPopupAnimation);
            popupWindow.setOnDismissListener(new AccountBindDismissListener(this));
            // 0x00000000 is a fully transparent color, so only the dialog layout shows over the
            // dimmed screen.
            ColorDrawable dw = new ColorDrawable(0x00000000);
            popupWindow.setBackgroundDrawable(dw);
            popupWindow.update();
        }
    }

    /**
     * bound picks the action label, true giving the unbind text and false the bind text; name
     * becomes the title.
     */
    public void show(SettingAccountCenterActivity.ItemDataType itemDataType, String name, boolean bound) {
        this.itemDataType = itemDataType;
        this.bound = bound;
        if (bound) {
            actionButton.setText(LocaleUtils.getString(R.string.setting_action_unbind));
        }else{
            actionButton.setText(LocaleUtils.getString(R.string.setting_action_bind));
        }
        titleButton.setText(name);

        //只有FB的情况下才显示facebook的条目
        if (SettingAccountCenterActivity.ItemDataType.DATA_FACEBOOK.equals(itemDataType)
                && LogicManagerProvider.getAccountLogicManager().hasBoundAccount("facebook")){
            // Needs both the Facebook item and a facebook account already bound per the account
            // logic manager; otherwise button and logo are hidden, so a reused popup drops them.
            facebookButton.setVisibility(View.VISIBLE);
            facebookIcon.setVisibility(View.VISIBLE);
        }
        else {
            facebookButton.setVisibility(View.GONE);
            facebookIcon.setVisibility(View.GONE);
        }

        // Dims only when the popup is not yet visible; closing it runs the dismiss listener, which
        // puts both values back to 1.
        if (!popupWindow.isShowing()) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = 0.6f;
            params.dimAmount = 0.6f;
            ((Activity) context).getWindow().setAttributes(params);
        }
        // The decor view only provides a window token. The popup sits on the bottom edge with no
        // offset.
        popupWindow.showAtLocation(((Activity)context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Closing the window fires AccountBindDismissListener, which undoes the dimming.
     */
    public void dismiss() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }

    /**
     * Uses plain startActivity, so no result comes back to this popup.
     */
    protected void openFacebookPermission() {
        Intent intent = new Intent(context, SettingFacebookPermissionActivity.class);
        context.startActivity(intent);
    }

    /**
     * One instance serves the action, cancel and Facebook buttons, choosing the branch by view id.
     */
    public View.OnClickListener clickListener = new AccountBindClickListener(this);
}
