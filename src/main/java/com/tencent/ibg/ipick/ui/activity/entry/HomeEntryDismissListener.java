/*
 * When the city popup closes, sets the window's alpha and dim amount to 1 and sets the fragment's
 * city arrow back to the blue down arrow.
 */
package com.tencent.ibg.ipick.ui.activity.entry;

import android.view.WindowManager;
import android.widget.PopupWindow;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.util.LocaleUtils;

class HomeEntryDismissListener implements PopupWindow.OnDismissListener {
    final HomeEntryLazyFragment fragment;

    HomeEntryDismissListener(HomeEntryLazyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = fragment.getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        lp.dimAmount = 1.0f;
        // The changed parameters take effect only once they are passed back through setAttributes.
        fragment.getActivity().getWindow().setAttributes(lp);
        fragment.cityArrow.setImageDrawable(LocaleUtils.getDrawable(R.drawable.down_arrow_blue));
    }
}
