/*
 * Table indexed by IconShowStyle ordinal. Only SHOW_NUM is set to 1, and every other style stays
 * 0.
 */
package com.tencent.ibg.ipick.ui.view.blog;

// Maps IconShowStyle ordinals to switch case numbers.
class IconShowStyleMap {

    static final int[] iconShowStyleSwitchMap = new int[IconDisplayControlView.IconShowStyle.values().length];

    static {
        // If SHOW_NUM is missing from the enum at run time, the catch leaves every entry 0.
        try {
            iconShowStyleSwitchMap[IconDisplayControlView.IconShowStyle.SHOW_NUM.ordinal()] = 1;
        } catch (NoSuchFieldError e) { }
    }
}
