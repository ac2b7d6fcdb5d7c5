/*
 * Shows a bottom-anchored popup holding the birthday dialog, preset from the account's stored
 * birthday, and writes back a changed month and day. The constructor builds the popup once through
 * initPopup, and show dims the activity window and displays it. The confirm button goes through
 * BirthdayPopupClickListener to onConfirm, which may update the account and notify the callback,
 * then dismisses. Dismissal by any route runs BirthdayPopupDismissListener, which restores the
 * window's alpha and dim.
 */
package com.tencent.ibg.ipick.ui.activity.user.profile;

import android.annotation.SuppressLint;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BirthdayPopup {
    protected UserEditorBirthdayDialog dialog;
    protected PopupWindow popupWindow;
    protected Context context;
    protected UserEditorCallback listener;
    protected AccountInfo accountInfo;
    protected Button confirmButton;

    public BirthdayPopup(Context context, UserEditorCallback listener, AccountInfo accountInfo) {
        this.context = context;
        this.listener = listener;
        this.accountInfo = accountInfo;
        initPopup();
    }

    @SuppressLint("SimpleDateFormat")
    protected void initPopup() {
        if (popupWindow == null) {
            dialog = (UserEditorBirthdayDialog) LayoutInflater.from(context).inflate(R.layout.user_editor_birthday_dialog, null);

            // 设置生日
            long birthTime = accountInfo.getmBirthday();
            // The stored birthday is in seconds, so it is scaled to milliseconds before month and
            // day are formatted in the default time zone; 86400 becomes 86400000 ms, for example.
            int month = Integer.parseInt(new SimpleDateFormat("MM").format(birthTime * 1000));
            int day = Integer.parseInt(new SimpleDateFormat("dd").format(birthTime * 1000));
            dialog.setMonth(month);
            dialog.setDay(day);

            confirmButton = (Button) dialog.findViewById(R.id.confirm_button);
            // clickListener comes from a field initializer, so it is already set here even though
            // initPopup runs inside the constructor.
            confirmButton.setOnClickListener(clickListener);

            // The final true makes the popup focusable; it spans the full width and wraps its
            // content's height.
            popupWindow = new PopupWindow(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setAnimationStyle(R.style.Animations_PopUpMenu_Bottom);
            popupWindow.setOnDismissListener(new BirthdayPopupDismissListener(this));

            ColorDrawable dw = new ColorDrawable(0x00000000);
            popupWindow.setBackgroundDrawable(dw);

            popupWindow.update();
        }
    }

    public void show() {
        // The decor view is used only as the anchor that supplies the window token.
        View parent = ((Activity) context).getWindow().getDecorView();

        // The dim is applied only when the popup is not already showing, so a second call on an
        // open popup only repeats showAtLocation.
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

    public View.OnClickListener clickListener = new BirthdayPopupClickListener(this);

    @SuppressLint("SimpleDateFormat")
    final void onConfirm() {
        int month = dialog.getMonth();
        int day = dialog.getDay();

        long birthday = accountInfo.getmBirthday();
        int originMonth = Integer.parseInt(new SimpleDateFormat("MM").format(birthday * 1000));
        int originDay = Integer.parseInt(new SimpleDateFormat("dd").format(birthday * 1000));

        // Only month and day are compared with the stored birthday; an unchanged date skips the
        // write and the callback but is still dismissed.
        if (month != originMonth || day != originDay) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The year is fixed at 2008, a leap year, so month 2 with day 29 names a real date;
            // month 3 and day 5 give "2008-3-5 00:00:00", midnight in the default time zone.
            String string = "2008-" + month + "-" + day + " 00:00:00";

            try {
                Date date = sdf.parse(string);
                // getTime is in milliseconds, so it is divided by 1000 to match the seconds the
                // account stores.
                accountInfo.setmBirthday(date.getTime() / (long) 1000);
                listener.onBirthdayChanged(true);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        dismiss();
    }
}
