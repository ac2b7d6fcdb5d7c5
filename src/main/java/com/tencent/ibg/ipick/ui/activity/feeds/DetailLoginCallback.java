/*
 * After a login from the detail page succeeds, reopens the more-actions popup, but only if the
 * activity says the feed is reportable.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

import com.tencent.ibg.ipick.ui.view.login.LoginCallback2;

class DetailLoginCallback implements LoginCallback2 {
  final DetailLoginClickListener owner;

  DetailLoginCallback(DetailLoginClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onLoginSuccess() {
    if (owner.activity.isReportable()) {
      owner.activity.showMorePopup();
    }
  }

}
