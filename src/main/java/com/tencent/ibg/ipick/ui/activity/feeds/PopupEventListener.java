package com.tencent.ibg.ipick.ui.activity.feeds;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Closes the fragment's popup when a touch is released or Back is pressed while it is showing.
 * Each method returns true only when it dismissed the popup.
 */
class PopupEventListener implements InputEventListener {

    final BaseFeedsLazyLoadFragment fragment;

    PopupEventListener(BaseFeedsLazyLoadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release of a touch counts, so a drag or press that is still in progress leaves
        // the popup open.
        if (event.getAction() == MotionEvent.ACTION_UP && fragment.popupWindow.isShowing()) {
            fragment.dismissPopup();
            return true;
        }

        return false;
    }

    @Override
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                fragment.popupWindow.isShowing()) {
            fragment.dismissPopup();
            return true;
        }

        return false;
    }
}
