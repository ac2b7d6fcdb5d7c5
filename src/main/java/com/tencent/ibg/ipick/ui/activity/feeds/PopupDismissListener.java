/*
 * Handles the popup's dismiss event by posting message code 0 to the fragment's handler 100 ms
 * later. LazyLoadHandler delivers that code to onPopupDismissed.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

import android.os.Message;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final BaseFeedsLazyLoadFragment fragment;

    PopupDismissListener(BaseFeedsLazyLoadFragment fragment) {
        this.fragment = fragment;
    }

    // 延迟通知Popup已关闭
    @Override
    public void onDismiss() {
        Message message = new Message();
        message.what = 0;
        fragment.handler.sendMessageDelayed(message, 100);
    }
}
