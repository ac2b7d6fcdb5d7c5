/*
 * On a back press, closes the post-feeds activity with its exit animation and hides the soft
 * keyboard using the text field's window token.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.tencent.ibg.ipick.ui.view.edittextwithnumber.BackPressedListener;

class PostFeedsCancelListener
        implements BackPressedListener {
    final PostFeedsActivity activity;

    PostFeedsCancelListener(PostFeedsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackPressed() {
        activity.finishWithAnim();
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With HIDE_NOT_ALWAYS, a keyboard that was opened with SHOW_FORCED stays open.
        imm.hideSoftInputFromWindow(activity.editTextWithNumber.getEditText().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
