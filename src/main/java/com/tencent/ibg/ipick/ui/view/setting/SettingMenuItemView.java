/*
 * A settings-menu row container with no behaviour of its own. It has only the two XML-inflation
 * constructors, so it can be built from a layout but not with a context alone.
 */
package com.tencent.ibg.ipick.ui.view.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SettingMenuItemView extends RelativeLayout {

    @SuppressWarnings("UnusedDeclaration")
    public SettingMenuItemView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("UnusedDeclaration")
    public SettingMenuItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
