/*
 * Opens the login dialog on click; the attached callback keeps this listener to reach the activity
 * once login succeeds.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

import android.view.View;

import com.tencent.ibg.ipick.ui.view.login.LoginDialogBuilder;

class DetailLoginClickListener implements View.OnClickListener {
  final FeedsDetailActivity activity;

  DetailLoginClickListener(FeedsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    LoginDialogBuilder.with(activity)
        .setCallback(new DetailLoginCallback(this))
        .show();
  }

}
