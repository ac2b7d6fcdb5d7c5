/*
 * Login dialog callback: after a login that the account manager confirms, it moves both the tab
 * host and the pager to the tab the user was refused, MainActivity.pendingTab.
 */
package com.tencent.ibg.ipick.ui.activity;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.ui.view.login.LoginCallback2;

class LoginDismissListener implements LoginCallback2 {

	final MainActivity activity;

	LoginDismissListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginSuccess() {
		if (LogicManagerProvider.getAccountLogicManager().isLoggedIn()) {
			activity.tabHost.setCurrentTab(activity.pendingTab);
			activity.viewPager.setCurrentItem(activity.pendingTab, false);
		}
	}
}
