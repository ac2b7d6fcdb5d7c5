/*
 * Label and value pair for one row of the profile info list, both plain strings assigned through
 * the setters on construction and handed to ProfileInfoCellView.bindData.
 */
package com.tencent.ibg.ipick.ui.activity.setting.toolkit;

public class ProfileInfoItem {

    final ProfileInfoActivity activity;
    public String label;
    public String value;

    public ProfileInfoItem(ProfileInfoActivity activity,String label,String value) {

        this.activity = activity;
        this.setLabel(label);
        this.setValue(value);

    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
