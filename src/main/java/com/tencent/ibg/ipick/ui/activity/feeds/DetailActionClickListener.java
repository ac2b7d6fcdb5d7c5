/*
 * Routes clicks in the detail page's more-actions popup to FeedsDetailActivity; views other than
 * report and cancel are ignored.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

import android.view.View;

import com.tencent.ibg.ipick.R;

class DetailActionClickListener implements View.OnClickListener {
  final FeedsDetailActivity activity;

  DetailActionClickListener(FeedsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.feeds_detail_report:
        // The popup is dismissed first, so it is already closed when the report starts.
        activity.dismissMorePopup();
        activity.startReport();
        break;

      case R.id.feeds_detail_cancel:
        activity.dismissMorePopup();
        break;

      default:
        break;
    }
  }

}
