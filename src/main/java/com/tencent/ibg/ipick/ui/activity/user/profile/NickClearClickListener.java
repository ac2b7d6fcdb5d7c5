/*
 * One click listener serves two views and dispatches on the clicked view's id: the clear button
 * empties the nickname input, and the navigation bar's right button saves the nickname through the
 * activity. Clicks from any other view are ignored.
 */
package com.tencent.ibg.ipick.ui.activity.user.profile;

import android.view.View;

import com.tencent.ibg.ipick.R;

class NickClearClickListener implements View.OnClickListener {

    final UserProfileEditorNickActivity activity;

    NickClearClickListener(UserProfileEditorNickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_nick_button:
                activity.nickInput.setText("");
                break;
            case R.id.uilib_navigationbar_rightbtn_clickarea_layout:
                activity.saveNick();
                break;
            default:
                break;
        }
    }
}
