/*
 * Receives results from the profile popups: gender and birthday changes, and both header button
 * actions.
 */
package com.tencent.ibg.ipick.ui.activity.user.profile;

public interface UserEditorCallback {
    public void onGenderChanged(boolean effective);
    public void onBirthdayChanged(boolean effective);
    public void onHeaderFirstAction();
    public void onHeaderSecondAction();
}
