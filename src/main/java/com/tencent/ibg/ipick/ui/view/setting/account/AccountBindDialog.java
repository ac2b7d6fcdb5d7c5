package com.tencent.ibg.ipick.ui.view.setting.account;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root view of the account bind popup (layout account_bind_dialog); AccountBindPopup looks up its
 * buttons through it and shows it in a PopupWindow.
 */
public class AccountBindDialog extends LinearLayout {

    public AccountBindDialog(Context context) {
        super(context);
    }

    public AccountBindDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
