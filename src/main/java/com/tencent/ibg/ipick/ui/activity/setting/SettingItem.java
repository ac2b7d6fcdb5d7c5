/*
 * Holds one row of the settings screen: which setting it is, its view type, a title and a
 * subtitle. Only the subtitle can change after construction.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import com.tencent.ibg.ipick.ui.activity.setting.SettingActivity.ItemDataType;
import com.tencent.ibg.ipick.ui.activity.setting.SettingActivity.ItemViewType;

/**
 * Items displayed in setting activities
* <br>module: SettingItem
 */
public class SettingItem {
    final SettingActivity activity;

    private ItemDataType dataType;
    private ItemViewType viewType;
    private String title;
    private String subtitle;

    public SettingItem(SettingActivity activity, ItemDataType dataType,
                       ItemViewType viewType, String title, String subtitle) {
        this.activity = activity;
        this.dataType = dataType;
        this.viewType = viewType;
        this.title = title;
        this.subtitle = subtitle;
    }

    public ItemDataType getDataType() {
        return dataType;
    }

    public ItemViewType getViewType() {
        return viewType;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * The only mutator, so a row's subtitle can be refreshed in place while its type and title
     * stay fixed.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
