/*
 * Runs on the looper of the thread that created it. Message code 0 tells the fragment that its
 * popup has closed.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

import android.os.Handler;
import android.os.Message;

class LazyLoadHandler extends Handler {

    final BaseFeedsLazyLoadFragment fragment;

    LazyLoadHandler(BaseFeedsLazyLoadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // PopupDismissListener sends code 0 after its delay; other codes are ignored.
            case 0:
                fragment.onPopupDismissed();
                break;
        }
    }
}
