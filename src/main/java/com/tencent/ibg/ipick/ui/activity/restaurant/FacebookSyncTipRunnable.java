/*
 * Shows the Facebook sync tip on the post-feeds activity reached through the given animator. It
 * does so only when the "TAG_TIPS_FACEBOOK_SYNC" version check reports a mismatch and the
 * signed-in account is a Facebook account.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.account.database.module.AccountType;
import com.tencent.ibg.ipick.util.VersionCheck;

class FacebookSyncTipRunnable
        implements Runnable {
    final PostFeedsEntranceAnimator animator;

    FacebookSyncTipRunnable(PostFeedsEntranceAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void run() {
        if (VersionCheck.isKeyVersionMismatch("TAG_TIPS_FACEBOOK_SYNC") &&
                AccountType.ACCOUNT_TYPE_FB.equals(
                        LogicManagerProvider.getAccountLogicManager().getAccountType())) {
            animator.activity.showFacebookSyncTip();
        }
    }
}
