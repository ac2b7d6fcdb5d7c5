/*
 * When a popup on the detail page closes, restores the activity window's alpha and dim amount to
 * 1.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

import android.widget.PopupWindow;

class DetailPopupDismissListener implements PopupWindow.OnDismissListener {
  final FeedsDetailActivity activity;

  DetailPopupDismissListener(FeedsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss() {
    // 设置背景颜色变亮
    android.view.WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
    lp.alpha = 1f;
    lp.dimAmount = 1f;
    // Changes to the LayoutParams only take effect once they are written back to the window.
    activity.getWindow().setAttributes(lp);
  }

}
