/*
 * A settings-list row with the same bindData signature as the other setting cells. It shows only
 * what its layout defines.
 */
package com.tencent.ibg.ipick.ui.view.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.ibg.ipick.ui.activity.setting.SettingItem;

public class SettingCellLogoutView extends RelativeLayout {

    @SuppressWarnings("UnusedDeclaration")
    public SettingCellLogoutView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("UnusedDeclaration")
    public SettingCellLogoutView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("UnusedDeclaration")
    public SettingCellLogoutView(final Context context) {
        super(context);
    }

    /**
     * Binding changes nothing, so the item's title and subtitle are never displayed by this row.
     */
    public void bindData(final SettingItem item) {
    }
}
