/*
 * Restores the list activity's arrow image to btn_arrow when its popup window is dismissed, so the
 * arrow goes back to its resting look.
 */
package com.tencent.ibg.ipick.ui.activity.freqarea;

import android.widget.PopupWindow;

import com.tencent.ibg.ipick.R;

class FreqareaPopupDismissListener implements PopupWindow.OnDismissListener
{
    final FreqareaListActivity activity;

    FreqareaPopupDismissListener(FreqareaListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.arrowView.setImageResource(R.drawable.btn_arrow);
    }
}
