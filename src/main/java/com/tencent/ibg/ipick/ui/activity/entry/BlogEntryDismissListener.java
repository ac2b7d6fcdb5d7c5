/*
 * Sets the host activity's window alpha and dim amount to 1 when a popup closes. The fragment is
 * captured at construction, and its activity is read at dismiss time.
 */
package com.tencent.ibg.ipick.ui.activity.entry;

import android.view.WindowManager;
import android.widget.PopupWindow;

class BlogEntryDismissListener implements PopupWindow.OnDismissListener {
    final BlogEntryLazyFragment fragment;

    BlogEntryDismissListener(BlogEntryLazyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        // getAttributes returns the window's parameters; they take effect only when passed back
        // through setAttributes.
        WindowManager.LayoutParams lp = fragment.getActivity().getWindow().getAttributes();
        lp.alpha = 1;
        lp.dimAmount = 1.0f;
        fragment.getActivity().getWindow().setAttributes(lp);
    }
}
