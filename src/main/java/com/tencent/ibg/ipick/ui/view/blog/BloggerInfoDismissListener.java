/*
 * When a popup is dismissed, this sets the host activity window's alpha and dim amount back to
 * 1.0, resetting any dimming applied to that window.
 */
package com.tencent.ibg.ipick.ui.view.blog;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

class BloggerInfoDismissListener implements PopupWindow.OnDismissListener {

    final BloggerInfoCellView cellView;

    BloggerInfoDismissListener(BloggerInfoCellView bloggerInfoCellView) {
        cellView = bloggerInfoCellView;
    }

    @Override
    public void onDismiss() {
        // Only an Activity context has a window to reset; with any other context nothing is
        // changed.
        if (cellView.getContext() instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity)cellView.getContext()).getWindow().getAttributes();
            lp.alpha = 1.0f;
            lp.dimAmount = 1.0f;
            ((Activity)cellView.getContext()).getWindow().setAttributes(lp);
        }
    }
}
