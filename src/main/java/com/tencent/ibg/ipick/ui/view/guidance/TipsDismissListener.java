/*
 * Dismiss callback registered on the GuidanceTipsPopup window. It keeps a reference to its owner,
 * and onDismiss changes no state.
 */
package com.tencent.ibg.ipick.ui.view.guidance;

import android.widget.PopupWindow;

class TipsDismissListener implements PopupWindow.OnDismissListener {
    final GuidanceTipsPopup owner;

    TipsDismissListener(GuidanceTipsPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {

    }
}
